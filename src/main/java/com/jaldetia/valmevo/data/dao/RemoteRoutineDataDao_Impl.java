package com.jaldetia.valmevo.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.jaldetia.valmevo.data.db.CommonTypeConverter;
import com.jaldetia.valmevo.network.models.CompleteCustomRoutineRequest;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import javax.annotation.processing.Generated;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class RemoteRoutineDataDao_Impl implements RemoteRoutineDataDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CompleteCustomRoutineRequest> __insertionAdapterOfCompleteCustomRoutineRequest;

  private final SharedSQLiteStatement __preparedStmtOfDeleteData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteInvalidData;

  public RemoteRoutineDataDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCompleteCustomRoutineRequest = new EntityInsertionAdapter<CompleteCustomRoutineRequest>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `remote_routine_data` (`id`,`duration`,`device_id`,`zone_boost`,`zones`,`cold_intensity`,`hot_intensity`,`cold_duration`,`hot_duration`,`contrast_cycles`,`device_attachment_id`,`pressure_level`,`vibration`,`temperature`,`created_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CompleteCustomRoutineRequest entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getDuration() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getDuration());
        }
        if (entity.getDeviceId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getDeviceId());
        }
        if (entity.getZoneBoost() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getZoneBoost());
        }
        if (entity.getZones() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getZones());
        }
        if (entity.getColdIntensity() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getColdIntensity());
        }
        if (entity.getHotIntensity() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getHotIntensity());
        }
        if (entity.getColdDuration() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getColdDuration());
        }
        if (entity.getHotDuration() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getHotDuration());
        }
        if (entity.getContrastCycles() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getContrastCycles());
        }
        if (entity.getDeviceAttachmentId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getDeviceAttachmentId());
        }
        if (entity.getPressureLevel() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getPressureLevel());
        }
        if (entity.getVibration() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getVibration());
        }
        if (entity.getTemperature() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getTemperature());
        }
        final String _tmp = CommonTypeConverter.INSTANCE.dateToString(entity.getCreatedAt());
        if (_tmp == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteData = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM remote_routine_data WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteInvalidData = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM remote_routine_data WHERE created_at IS NULL";
        return _query;
      }
    };
  }

  @Override
  public Object insertData(final CompleteCustomRoutineRequest data,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCompleteCustomRoutineRequest.insert(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteData(final int id, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteData.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteData.release(_stmt);
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteInvalidData(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInvalidData.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteInvalidData.release(_stmt);
        }
      }
    }, arg0);
  }

  @Override
  public Object loadAll(final Continuation<? super List<CompleteCustomRoutineRequest>> arg0) {
    final String _sql = "SELECT * FROM remote_routine_data";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CompleteCustomRoutineRequest>>() {
      @Override
      @NonNull
      public List<CompleteCustomRoutineRequest> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
          final int _cursorIndexOfZoneBoost = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_boost");
          final int _cursorIndexOfZones = CursorUtil.getColumnIndexOrThrow(_cursor, "zones");
          final int _cursorIndexOfColdIntensity = CursorUtil.getColumnIndexOrThrow(_cursor, "cold_intensity");
          final int _cursorIndexOfHotIntensity = CursorUtil.getColumnIndexOrThrow(_cursor, "hot_intensity");
          final int _cursorIndexOfColdDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "cold_duration");
          final int _cursorIndexOfHotDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "hot_duration");
          final int _cursorIndexOfContrastCycles = CursorUtil.getColumnIndexOrThrow(_cursor, "contrast_cycles");
          final int _cursorIndexOfDeviceAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_attachment_id");
          final int _cursorIndexOfPressureLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "pressure_level");
          final int _cursorIndexOfVibration = CursorUtil.getColumnIndexOrThrow(_cursor, "vibration");
          final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final List<CompleteCustomRoutineRequest> _result = new ArrayList<CompleteCustomRoutineRequest>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CompleteCustomRoutineRequest _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            }
            final Integer _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getInt(_cursorIndexOfDeviceId);
            }
            final Integer _tmpZoneBoost;
            if (_cursor.isNull(_cursorIndexOfZoneBoost)) {
              _tmpZoneBoost = null;
            } else {
              _tmpZoneBoost = _cursor.getInt(_cursorIndexOfZoneBoost);
            }
            final Integer _tmpZones;
            if (_cursor.isNull(_cursorIndexOfZones)) {
              _tmpZones = null;
            } else {
              _tmpZones = _cursor.getInt(_cursorIndexOfZones);
            }
            final Integer _tmpColdIntensity;
            if (_cursor.isNull(_cursorIndexOfColdIntensity)) {
              _tmpColdIntensity = null;
            } else {
              _tmpColdIntensity = _cursor.getInt(_cursorIndexOfColdIntensity);
            }
            final Integer _tmpHotIntensity;
            if (_cursor.isNull(_cursorIndexOfHotIntensity)) {
              _tmpHotIntensity = null;
            } else {
              _tmpHotIntensity = _cursor.getInt(_cursorIndexOfHotIntensity);
            }
            final Integer _tmpColdDuration;
            if (_cursor.isNull(_cursorIndexOfColdDuration)) {
              _tmpColdDuration = null;
            } else {
              _tmpColdDuration = _cursor.getInt(_cursorIndexOfColdDuration);
            }
            final Integer _tmpHotDuration;
            if (_cursor.isNull(_cursorIndexOfHotDuration)) {
              _tmpHotDuration = null;
            } else {
              _tmpHotDuration = _cursor.getInt(_cursorIndexOfHotDuration);
            }
            final Integer _tmpContrastCycles;
            if (_cursor.isNull(_cursorIndexOfContrastCycles)) {
              _tmpContrastCycles = null;
            } else {
              _tmpContrastCycles = _cursor.getInt(_cursorIndexOfContrastCycles);
            }
            final Integer _tmpDeviceAttachmentId;
            if (_cursor.isNull(_cursorIndexOfDeviceAttachmentId)) {
              _tmpDeviceAttachmentId = null;
            } else {
              _tmpDeviceAttachmentId = _cursor.getInt(_cursorIndexOfDeviceAttachmentId);
            }
            final Integer _tmpPressureLevel;
            if (_cursor.isNull(_cursorIndexOfPressureLevel)) {
              _tmpPressureLevel = null;
            } else {
              _tmpPressureLevel = _cursor.getInt(_cursorIndexOfPressureLevel);
            }
            final Integer _tmpVibration;
            if (_cursor.isNull(_cursorIndexOfVibration)) {
              _tmpVibration = null;
            } else {
              _tmpVibration = _cursor.getInt(_cursorIndexOfVibration);
            }
            final Integer _tmpTemperature;
            if (_cursor.isNull(_cursorIndexOfTemperature)) {
              _tmpTemperature = null;
            } else {
              _tmpTemperature = _cursor.getInt(_cursorIndexOfTemperature);
            }
            final Date _tmpCreatedAt;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = CommonTypeConverter.INSTANCE.stringToDate(_tmp);
            _item = new CompleteCustomRoutineRequest(_tmpId,_tmpDuration,_tmpDeviceId,_tmpZoneBoost,_tmpZones,_tmpColdIntensity,_tmpHotIntensity,_tmpColdDuration,_tmpHotDuration,_tmpContrastCycles,_tmpDeviceAttachmentId,_tmpPressureLevel,_tmpVibration,_tmpTemperature,_tmpCreatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
