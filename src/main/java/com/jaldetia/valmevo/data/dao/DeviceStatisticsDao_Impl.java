package com.jaldetia.valmevo.data.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.jaldetia.valmevo.data.model.DeviceStatistics;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import javax.annotation.processing.Generated;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceStatisticsDao_Impl implements DeviceStatisticsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DeviceStatistics> __insertionAdapterOfDeviceStatistics;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public DeviceStatisticsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceStatistics = new EntityInsertionAdapter<DeviceStatistics>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `DeviceStatistics` (`device`,`usageTime`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DeviceStatistics entity) {
        statement.bindLong(1, entity.getDevice());
        statement.bindDouble(2, entity.getUsageTime());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from DeviceStatistics";
        return _query;
      }
    };
  }

  @Override
  public Object save(final List<DeviceStatistics> statistics,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDeviceStatistics.insert(statistics);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object clearAndSave(final List<DeviceStatistics> list,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> DeviceStatisticsDao.super.clearAndSave(list, __cont), $completion);
  }

  @Override
  public Object clear(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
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
          __preparedStmtOfClear.release(_stmt);
        }
      }
    }, arg0);
  }

  @Override
  public Flow<List<DeviceStatistics>> load(final int deviceId) {
    final String _sql = "select * from DeviceStatistics where device = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, deviceId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"DeviceStatistics"}, new Callable<List<DeviceStatistics>>() {
      @Override
      @NonNull
      public List<DeviceStatistics> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "device");
          final int _cursorIndexOfUsageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "usageTime");
          final List<DeviceStatistics> _result = new ArrayList<DeviceStatistics>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DeviceStatistics _item;
            final int _tmpDevice;
            _tmpDevice = _cursor.getInt(_cursorIndexOfDevice);
            final double _tmpUsageTime;
            _tmpUsageTime = _cursor.getDouble(_cursorIndexOfUsageTime);
            _item = new DeviceStatistics(_tmpDevice,_tmpUsageTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<DeviceStatistics>> load() {
    final String _sql = "select * from DeviceStatistics";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"DeviceStatistics"}, new Callable<List<DeviceStatistics>>() {
      @Override
      @NonNull
      public List<DeviceStatistics> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "device");
          final int _cursorIndexOfUsageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "usageTime");
          final List<DeviceStatistics> _result = new ArrayList<DeviceStatistics>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DeviceStatistics _item;
            final int _tmpDevice;
            _tmpDevice = _cursor.getInt(_cursorIndexOfDevice);
            final double _tmpUsageTime;
            _tmpUsageTime = _cursor.getDouble(_cursorIndexOfUsageTime);
            _item = new DeviceStatistics(_tmpDevice,_tmpUsageTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
