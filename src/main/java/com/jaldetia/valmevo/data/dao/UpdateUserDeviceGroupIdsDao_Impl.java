package com.jaldetia.valmevo.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.jaldetia.valmevo.data.db.DeviceGroupConverter;
import com.jaldetia.valmevo.data.model.user.UpdateUserDeviceGroupIds;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import javax.annotation.processing.Generated;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class UpdateUserDeviceGroupIdsDao_Impl implements UpdateUserDeviceGroupIdsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UpdateUserDeviceGroupIds> __insertionAdapterOfUpdateUserDeviceGroupIds;

  private final SharedSQLiteStatement __preparedStmtOfClearUpdateUserDeviceGroupIds;

  public UpdateUserDeviceGroupIdsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUpdateUserDeviceGroupIds = new EntityInsertionAdapter<UpdateUserDeviceGroupIds>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `update_user_device_group_ids` (`id`,`device_group_ids`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UpdateUserDeviceGroupIds entity) {
        statement.bindLong(1, entity.getId());
        final String _tmp = DeviceGroupConverter.INSTANCE.idListToString(entity.getDeviceGroupIds());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
      }
    };
    this.__preparedStmtOfClearUpdateUserDeviceGroupIds = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM update_user_device_group_ids";
        return _query;
      }
    };
  }

  @Override
  public Object insertUpdateUserDeviceGroupIds(
      final UpdateUserDeviceGroupIds updateUserDeviceGroupIds,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUpdateUserDeviceGroupIds.insert(updateUserDeviceGroupIds);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object clearUpdateUserDeviceGroupIds(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearUpdateUserDeviceGroupIds.acquire();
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
          __preparedStmtOfClearUpdateUserDeviceGroupIds.release(_stmt);
        }
      }
    }, arg0);
  }

  @Override
  public Object getUpdateUserDeviceGroupIds(
      final Continuation<? super UpdateUserDeviceGroupIds> arg0) {
    final String _sql = "SELECT * FROM update_user_device_group_ids LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UpdateUserDeviceGroupIds>() {
      @Override
      @Nullable
      public UpdateUserDeviceGroupIds call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDeviceGroupIds = CursorUtil.getColumnIndexOrThrow(_cursor, "device_group_ids");
          final UpdateUserDeviceGroupIds _result;
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final List<Integer> _tmpDeviceGroupIds;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDeviceGroupIds)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDeviceGroupIds);
            }
            _tmpDeviceGroupIds = DeviceGroupConverter.INSTANCE.stringToIdList(_tmp);
            _result = new UpdateUserDeviceGroupIds(_tmpId,_tmpDeviceGroupIds);
          } else {
            _result = null;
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
