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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.jaldetia.valmevo.data.db.CommonTypeConverter;
import com.jaldetia.valmevo.data.db.RoutineStatusTypeConverter;
import com.jaldetia.valmevo.data.model.RecommendedRoutine;
import com.jaldetia.valmevo.data.model.RoutineStatus;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Integer;
import java.lang.Long;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import javax.annotation.processing.Generated;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class RecommendedRoutineDao_Impl implements RecommendedRoutineDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RecommendedRoutine> __insertionAdapterOfRecommendedRoutine;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  public RecommendedRoutineDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecommendedRoutine = new EntityInsertionAdapter<RecommendedRoutine>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `recommended_routine` (`id`,`routine_id`,`provider_id`,`created_at`,`status`,`activity_id`,`routine_done_id`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RecommendedRoutine entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getRoutineId());
        if (entity.getProviderId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getProviderId());
        }
        final String _tmp = CommonTypeConverter.INSTANCE.dateToString(entity.getCreatedAt());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        final String _tmp_1 = RoutineStatusTypeConverter.INSTANCE.routineStatusToString(entity.getStatus());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        if (entity.getActivityId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getActivityId());
        }
        if (entity.getRoutineDoneId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getRoutineDoneId());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM recommended_routine";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE recommended_routine SET status = ? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object save(final List<RecommendedRoutine> recommendations,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRecommendedRoutine.insert(recommendations);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object clearAndSave(final List<RecommendedRoutine> recommendations,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> RecommendedRoutineDao.super.clearAndSave(recommendations, __cont), $completion);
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
  public Object updateStatus(final long id, final String status,
      final Continuation<? super Unit> arg2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
        int _argIndex = 1;
        if (status == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, status);
        }
        _argIndex = 2;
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
          __preparedStmtOfUpdateStatus.release(_stmt);
        }
      }
    }, arg2);
  }

  @Override
  public Flow<List<RecommendedRoutine>> loadByIds(final List<Long> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM recommended_routine where id in (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"recommended_routine"}, new Callable<List<RecommendedRoutine>>() {
      @Override
      @NonNull
      public List<RecommendedRoutine> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRoutineId = CursorUtil.getColumnIndexOrThrow(_cursor, "routine_id");
          final int _cursorIndexOfProviderId = CursorUtil.getColumnIndexOrThrow(_cursor, "provider_id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_id");
          final int _cursorIndexOfRoutineDoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "routine_done_id");
          final List<RecommendedRoutine> _result = new ArrayList<RecommendedRoutine>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RecommendedRoutine _item_1;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpRoutineId;
            _tmpRoutineId = _cursor.getInt(_cursorIndexOfRoutineId);
            final Integer _tmpProviderId;
            if (_cursor.isNull(_cursorIndexOfProviderId)) {
              _tmpProviderId = null;
            } else {
              _tmpProviderId = _cursor.getInt(_cursorIndexOfProviderId);
            }
            final Date _tmpCreatedAt;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = CommonTypeConverter.INSTANCE.stringToDate(_tmp);
            final RoutineStatus _tmpStatus;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
            }
            _tmpStatus = RoutineStatusTypeConverter.INSTANCE.stringToRoutineStatus(_tmp_1);
            final Integer _tmpActivityId;
            if (_cursor.isNull(_cursorIndexOfActivityId)) {
              _tmpActivityId = null;
            } else {
              _tmpActivityId = _cursor.getInt(_cursorIndexOfActivityId);
            }
            final Integer _tmpRoutineDoneId;
            if (_cursor.isNull(_cursorIndexOfRoutineDoneId)) {
              _tmpRoutineDoneId = null;
            } else {
              _tmpRoutineDoneId = _cursor.getInt(_cursorIndexOfRoutineDoneId);
            }
            _item_1 = new RecommendedRoutine(_tmpId,_tmpRoutineId,_tmpProviderId,_tmpCreatedAt,_tmpStatus,_tmpActivityId,_tmpRoutineDoneId);
            _result.add(_item_1);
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
  public Flow<List<RecommendedRoutine>> load() {
    final String _sql = "SELECT * FROM recommended_routine ORDER BY created_at ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"recommended_routine"}, new Callable<List<RecommendedRoutine>>() {
      @Override
      @NonNull
      public List<RecommendedRoutine> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRoutineId = CursorUtil.getColumnIndexOrThrow(_cursor, "routine_id");
          final int _cursorIndexOfProviderId = CursorUtil.getColumnIndexOrThrow(_cursor, "provider_id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_id");
          final int _cursorIndexOfRoutineDoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "routine_done_id");
          final List<RecommendedRoutine> _result = new ArrayList<RecommendedRoutine>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RecommendedRoutine _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpRoutineId;
            _tmpRoutineId = _cursor.getInt(_cursorIndexOfRoutineId);
            final Integer _tmpProviderId;
            if (_cursor.isNull(_cursorIndexOfProviderId)) {
              _tmpProviderId = null;
            } else {
              _tmpProviderId = _cursor.getInt(_cursorIndexOfProviderId);
            }
            final Date _tmpCreatedAt;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = CommonTypeConverter.INSTANCE.stringToDate(_tmp);
            final RoutineStatus _tmpStatus;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
            }
            _tmpStatus = RoutineStatusTypeConverter.INSTANCE.stringToRoutineStatus(_tmp_1);
            final Integer _tmpActivityId;
            if (_cursor.isNull(_cursorIndexOfActivityId)) {
              _tmpActivityId = null;
            } else {
              _tmpActivityId = _cursor.getInt(_cursorIndexOfActivityId);
            }
            final Integer _tmpRoutineDoneId;
            if (_cursor.isNull(_cursorIndexOfRoutineDoneId)) {
              _tmpRoutineDoneId = null;
            } else {
              _tmpRoutineDoneId = _cursor.getInt(_cursorIndexOfRoutineDoneId);
            }
            _item = new RecommendedRoutine(_tmpId,_tmpRoutineId,_tmpProviderId,_tmpCreatedAt,_tmpStatus,_tmpActivityId,_tmpRoutineDoneId);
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
  public Flow<List<RecommendedRoutine>> getRecommendationsByDate(final Date begin, final Date end) {
    final String _sql = "SELECT * FROM recommended_routine WHERE created_at BETWEEN ? AND ? ORDER BY created_at ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final String _tmp = CommonTypeConverter.INSTANCE.dateToString(begin);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    final String _tmp_1 = CommonTypeConverter.INSTANCE.dateToString(end);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"recommended_routine"}, new Callable<List<RecommendedRoutine>>() {
      @Override
      @NonNull
      public List<RecommendedRoutine> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRoutineId = CursorUtil.getColumnIndexOrThrow(_cursor, "routine_id");
          final int _cursorIndexOfProviderId = CursorUtil.getColumnIndexOrThrow(_cursor, "provider_id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_id");
          final int _cursorIndexOfRoutineDoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "routine_done_id");
          final List<RecommendedRoutine> _result = new ArrayList<RecommendedRoutine>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RecommendedRoutine _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpRoutineId;
            _tmpRoutineId = _cursor.getInt(_cursorIndexOfRoutineId);
            final Integer _tmpProviderId;
            if (_cursor.isNull(_cursorIndexOfProviderId)) {
              _tmpProviderId = null;
            } else {
              _tmpProviderId = _cursor.getInt(_cursorIndexOfProviderId);
            }
            final Date _tmpCreatedAt;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = CommonTypeConverter.INSTANCE.stringToDate(_tmp_2);
            final RoutineStatus _tmpStatus;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfStatus);
            }
            _tmpStatus = RoutineStatusTypeConverter.INSTANCE.stringToRoutineStatus(_tmp_3);
            final Integer _tmpActivityId;
            if (_cursor.isNull(_cursorIndexOfActivityId)) {
              _tmpActivityId = null;
            } else {
              _tmpActivityId = _cursor.getInt(_cursorIndexOfActivityId);
            }
            final Integer _tmpRoutineDoneId;
            if (_cursor.isNull(_cursorIndexOfRoutineDoneId)) {
              _tmpRoutineDoneId = null;
            } else {
              _tmpRoutineDoneId = _cursor.getInt(_cursorIndexOfRoutineDoneId);
            }
            _item = new RecommendedRoutine(_tmpId,_tmpRoutineId,_tmpProviderId,_tmpCreatedAt,_tmpStatus,_tmpActivityId,_tmpRoutineDoneId);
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
