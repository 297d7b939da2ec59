/*
 * Keeps one list of device ids in the update_user_device_ids table through Room, using
 * suspend-style methods that take a Continuation. The insert turns the id list into text with
 * DeviceConverter and writes it with the row id. The read takes the first row back and turns the
 * text into a list again. The clear removes every row. Both writes run inside a database
 * transaction through CoroutinesRoom.execute. The read passes a cancellation signal, so a
 * cancelled coroutine can stop the query. Rows with different ids can exist side by side, and the
 * read returns whichever row SQLite yields first.
 */
package com.jaldetia.valmevo.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jaldetia.valmevo.data.db.DeviceConverter;
import com.jaldetia.valmevo.data.model.user.UpdateUserDeviceIds;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Builds the insertion adapter and the shared DELETE statement once, in the constructor, and every
 * call on the same RoomDatabase reuses them.
 */
public final class UpdateUserDeviceIdsDao_Impl implements UpdateUserDeviceIdsDao {
  private final RoomDatabase db;

  /**
   * Its statement is INSERT OR REPLACE, so saving an entity whose id is already stored overwrites
   * that row and does not fail on the key.
   */
  private final EntityInsertionAdapter<UpdateUserDeviceIds> __insertionAdapterOfUpdateUserDeviceIds;

  /**
   * Each clear call acquires this statement and releases it again, so the compiled DELETE is
   * reused rather than built each time.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearUpdateUserDeviceIds;

  public UpdateUserDeviceIdsDao_Impl(final RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfUpdateUserDeviceIds = new EntityInsertionAdapter<UpdateUserDeviceIds>(__db) {
      @Override
      protected String createQuery() {
        // The placeholder order (id, device_ids) must match bind indexes 1 and 2 below.
        return "INSERT OR REPLACE INTO `update_user_device_ids` (`id`,`device_ids`) VALUES (?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final UpdateUserDeviceIds entity) {
        statement.bindLong(1, entity.getId());
        final DeviceConverter _deviceConverter = DeviceConverter.INSTANCE;
        // The whole list is stored in one text column, and getUpdateUserDeviceIds reverses this
        // with stringToIdList, so the two converter methods must stay in step.
        final String _tmp = DeviceConverter.idListToString(entity.getDeviceIds());
        statement.bindString(2, _tmp);
      }
    };
    this.__preparedStmtOfClearUpdateUserDeviceIds = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM update_user_device_ids";
        return _query;
      }
    };
  }

  /**
   * Runs the insert through CoroutinesRoom.execute. The write commits only if insert returns
   * normally; if it throws, endTransaction rolls the write back and the exception reaches the
   * caller's coroutine.
   */
  @Override
  public Object insertUpdateUserDeviceIds(final UpdateUserDeviceIds updateUserDeviceIds,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          __insertionAdapterOfUpdateUserDeviceIds.insert(updateUserDeviceIds);
          // Without this mark, endTransaction in the finally block would roll the insert back.
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Deletes every row, so getUpdateUserDeviceIds returns null until the next insert.
   */
  @Override
  public Object clearUpdateUserDeviceIds(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearUpdateUserDeviceIds.acquire();
        try {
          db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          // The release sits in the outer finally, so the statement goes back for reuse even when
          // the transaction throws.
          __preparedStmtOfClearUpdateUserDeviceIds.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Reads at most one row, chosen by LIMIT 1 with no ORDER BY, and maps its two columns into an
   * UpdateUserDeviceIds.
   */
  @Override
  public Object getUpdateUserDeviceIds(final Continuation<? super UpdateUserDeviceIds> $completion) {
    final String _sql = "SELECT * FROM update_user_device_ids LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<UpdateUserDeviceIds>() {
      @Override
      public UpdateUserDeviceIds call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, _cancellationSignal);
        try {
          // getColumnIndexOrThrow fails at once if the column is absent, rather than reading from
          // a wrong index.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDeviceIds = CursorUtil.getColumnIndexOrThrow(_cursor, "device_ids");
          final UpdateUserDeviceIds _result;
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final List<Integer> _tmpDeviceIds;
            final String _tmp;
            // A NULL column reaches stringToIdList as null, and the converter decides which list
            // that becomes.
            if (_cursor.isNull(_cursorIndexOfDeviceIds)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDeviceIds);
            }
            final DeviceConverter _deviceConverter = DeviceConverter.INSTANCE;
            _tmpDeviceIds = DeviceConverter.stringToIdList(_tmp);
            _result = new UpdateUserDeviceIds(_tmpId,_tmpDeviceIds);
          } else {
            // An empty table resumes the caller with null, so callers must handle a missing
            // record.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // This query serves one read only, so it is released right after the cursor closes.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns an empty list, so no converter classes are listed for Room to supply.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
