/*
 * Stores user statistics in the user_statistics table and exposes them to coroutines. save inserts
 * a row or replaces the row with the same id. clear deletes every row, and clearAndSave runs the
 * interface's DefaultImpls.clearAndSave inside one Room transaction. load returns a Flow that runs
 * the query again each time user_statistics changes, so any of these writes causes a new emission.
 * The insertion adapter and the DELETE statement are built once in the constructor and shared by
 * all calls.
 */
package com.jaldetia.valmevo.data.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jaldetia.valmevo.data.model.UserStatistics;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Every method works on the single RoomDatabase passed to the constructor, so all of them share
 * its transactions and its change tracking.
 */
public final class UserStatisticsDao_Impl implements UserStatisticsDao {
  private final RoomDatabase db;

  /**
   * Reused by each save call and by any save made inside clearAndSave.
   */
  private final EntityInsertionAdapter<UserStatistics> __insertionAdapterOfUserStatistics;

  /**
   * The DELETE has no WHERE clause, so it removes rows under every id.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public UserStatisticsDao_Impl(final RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfUserStatistics = new EntityInsertionAdapter<UserStatistics>(__db) {
      @Override
      protected String createQuery() {
        // INSERT OR REPLACE overwrites the row with the same id. load reads the first stored row,
        // whatever its id.
        return "INSERT OR REPLACE INTO `user_statistics` (`id`,`hypersmart_score`,`avg_routine_session`,`sum_total_routine_duration`,`num_completed_workouts`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final UserStatistics entity) {
        // The bind order (id as long, three doubles, then the count as long) must match the five
        // columns listed in the INSERT.
        statement.bindLong(1, entity.getId());
        statement.bindDouble(2, entity.getHypersmartScore());
        statement.bindDouble(3, entity.getAvgRoutineSession());
        statement.bindDouble(4, entity.getSumTotalRoutineDuration());
        statement.bindLong(5, entity.getNumCompletedWorkouts());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_statistics";
        return _query;
      }
    };
  }

  /**
   * Inserts inside its own transaction. If insert throws, endTransaction rolls the write back and
   * the exception goes to the caller.
   */
  @Override
  public Object save(final UserStatistics statistics,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          __insertionAdapterOfUserStatistics.insert(statistics);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * withTransaction wraps the interface's default clearAndSave body. The DAO calls made inside it
   * join that outer transaction, so they commit or roll back together.
   */
  @Override
  public Object clearAndSave(final UserStatistics statistics,
      final Continuation<? super Unit> $completion) {
    // Passing this instance lets the default body call back into save and clear on this same
    // object.
    return RoomDatabaseKt.withTransaction(db, (__cont) -> UserStatisticsDao.DefaultImpls.clearAndSave(UserStatisticsDao_Impl.this, statistics, __cont), $completion);
  }

  /**
   * Clears the table inside a transaction. Afterwards load emits null, as noted below.
   */
  @Override
  public Object clear(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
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
          // Released in the outer finally, so the shared DELETE goes back for reuse even if the
          // transaction fails.
          __preparedStmtOfClear.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Only the first row the cursor yields is mapped, so one saved row is the expected state.
   */
  @Override
  public Flow<UserStatistics> load() {
    // The query is not limited to one id, so a row saved under any id reaches this Flow.
    final String _sql = "SELECT * FROM user_statistics";
    // Acquired once per load call and shared by every re-run of the Flow's query, so it is
    // released in finalize rather than after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells Room which changes run the Callable again. Writes to other tables
    // do not cause a new emission.
    return CoroutinesRoom.createFlow(db, false, new String[] {"user_statistics"}, new Callable<UserStatistics>() {
      @Override
      public UserStatistics call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHypersmartScore = CursorUtil.getColumnIndexOrThrow(_cursor, "hypersmart_score");
          final int _cursorIndexOfAvgRoutineSession = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_routine_session");
          final int _cursorIndexOfSumTotalRoutineDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "sum_total_routine_duration");
          final int _cursorIndexOfNumCompletedWorkouts = CursorUtil.getColumnIndexOrThrow(_cursor, "num_completed_workouts");
          final UserStatistics _result;
          // moveToFirst maps only the first row, and any further rows are ignored.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final double _tmpHypersmartScore;
            _tmpHypersmartScore = _cursor.getDouble(_cursorIndexOfHypersmartScore);
            final double _tmpAvgRoutineSession;
            _tmpAvgRoutineSession = _cursor.getDouble(_cursorIndexOfAvgRoutineSession);
            final double _tmpSumTotalRoutineDuration;
            _tmpSumTotalRoutineDuration = _cursor.getDouble(_cursorIndexOfSumTotalRoutineDuration);
            final int _tmpNumCompletedWorkouts;
            // The workout count is read as int, matching the long bound in save as long as the
            // value fits in an int.
            _tmpNumCompletedWorkouts = _cursor.getInt(_cursorIndexOfNumCompletedWorkouts);
            _result = new UserStatistics(_tmpId,_tmpHypersmartScore,_tmpAvgRoutineSession,_tmpSumTotalRoutineDuration,_tmpNumCompletedWorkouts);
          } else {
            // When the table is empty, for example after clear, the Flow emits null.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after every run, while _statement stays open for the next
          // re-query.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Runs when the Callable is garbage collected, which is the point at which the query
        // shared by all re-runs is freed.
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list, so no converter classes are listed for Room to supply.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
