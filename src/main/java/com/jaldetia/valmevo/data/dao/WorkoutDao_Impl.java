/*
 * Stores and reads workout rows in the SQLite table routine through Room, turning each Workout
 * into twenty columns and back. Writes go through one insertion adapter and one shared DELETE
 * statement. Both are created in the constructor and kept for the object's lifetime. Reads build a
 * SELECT and bind its arguments when the method is called. The query then either runs once on a
 * coroutine or is wrapped in a Flow that Room re-runs whenever the routine table changes. Every
 * reader decodes rows the same way: it looks up column indexes by name, then the two converter
 * singletons turn the list, date and section text back into objects.
 */
package com.jaldetia.valmevo.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.jaldetia.valmevo.data.db.WorkoutTypeConverter;
import com.jaldetia.valmevo.data.model.SectionType;
import com.jaldetia.valmevo.data.model.Workout;
import com.jaldetia.valmevo.data.model.WorkoutExercise;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements WorkoutDao on top of one RoomDatabase, with blocking and suspending variants side by
 * side. save blocks the calling thread. addManualWorkout, clearAndSave, clear and getRoutineById
 * are suspend functions seen from Java: each takes a Continuation and returns either its result or
 * Kotlin's suspension marker. The Flow readers do no work when called beyond binding arguments;
 * the query runs only once the Flow is collected.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WorkoutDao_Impl implements WorkoutDao {
  // Database that every statement here runs against. It also supplies the transactions and the
  // table-change notifications that make the Flow readers query again.
  private final RoomDatabase __db;

  // Created once per DAO and reused for every insert; it turns each Workout it is given into one
  // INSERT OR REPLACE row.
  private final EntityInsertionAdapter<Workout> __insertionAdapterOfWorkout;

  // Reusable DELETE statement for clear; clear must acquire it before use and release it
  // afterwards so the compiled form can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  // Only wires the two write helpers to the database; no SQL is run here, and the statements are
  // compiled when a write first needs them.
  public WorkoutDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWorkout = new EntityInsertionAdapter<Workout>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column list and the twenty placeholders must stay in the same order as the bind
        // calls below: placeholder 1 is id and placeholder 20 is count. When a new row collides
        // with an existing row under a uniqueness constraint such as its key, OR REPLACE deletes
        // the old row and writes the new one. Saving a workout whose key is already stored
        // therefore overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `routine` (`id`,`name`,`description`,`subtitle`,`created_at`,`section`,`image_url`,`is_visible`,`duration_in_sec`,`exercises`,`routine_type_ids`,`device_ids`,`device_group_id`,`muscle_group_ids`,`muscle_ids`,`sport_ids`,`pro_type_id`,`activity_type_ids`,`video`,`count`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Workout value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getName());
        stmt.bindString(3, value.getDescription());
        if (value.getSubtitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSubtitle());
        }
        // The date is stored as text produced by CommonTypeConverter. A null result is written as
        // SQL NULL, whether it comes from a null createdAt or from the converter itself. The
        // readers pass that text back through stringToDate.
        final String _tmp = CommonTypeConverter.INSTANCE.dateToString(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        // The section value is stored as the text from sectionTypeToString. A plain String passed
        // to loadVisibleBySection or loadVisibleAndPro matches a row only if it is spelled exactly
        // as this converter writes it.
        stmt.bindString(6, com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.sectionTypeToString(value.getSection()));
        stmt.bindString(7, value.getImageUrl());
        // The boolean becomes 1 or 0. The visible-only queries test for is_visible = 1, so true
        // binds 1 and such a row shows up there, while false binds 0 and hides the row from them.
        final int _tmp_1 = value.isVisible() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        stmt.bindLong(9, value.getDurationInSec());
        // The whole exercise list is flattened into one text column. Every write of the row
        // replaces the list as a whole, and reading it back depends on stringToExercises
        // understanding what exercisesToString wrote.
        stmt.bindString(10, com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.exercisesToString(value.getExercises()));
        // Each id list goes through idListToString, and a null result becomes SQL NULL. This
        // matters most for routine_type_ids, because every reader treats a null list read back
        // from that column as an error and throws.
        final String _tmp_2 = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.idListToString(value.getRoutineTypeIds());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_2);
        }
        final String _tmp_3 = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.idListToString(value.getDeviceIds());
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_3);
        }
        // Nullable Integer fields are checked before they are unboxed. Passing a null Integer
        // straight to bindLong would throw NullPointerException, so an absent value is written as
        // SQL NULL instead.
        if (value.getDeviceGroupId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getDeviceGroupId());
        }
        final String _tmp_4 = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.idListToString(value.getMuscleGroupIds());
        if (_tmp_4 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_4);
        }
        final String _tmp_5 = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.idListToString(value.getMuscleIds());
        if (_tmp_5 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_5);
        }
        final String _tmp_6 = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.idListToString(value.getSportIds());
        if (_tmp_6 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_6);
        }
        // Same null-to-NULL rule as for device_group_id. The readers keep the difference between
        // NULL and a stored number, so a Workout without a pro type comes back with null rather
        // than 0.
        if (value.getProTypeId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getProTypeId());
        }
        final String _tmp_7 = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.idListToString(value.getActivityTypeIds());
        if (_tmp_7 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_7);
        }
        // video is optional text: absent stays SQL NULL, and any string, including an empty one,
        // is stored as given.
        if (value.getVideo() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getVideo());
        }
        // count is the last placeholder, 20. If a column is added, the index here and the
        // placeholder count in createQuery must both grow.
        if (value.getCount() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getCount());
        }
      }
    };
    // DELETE without a WHERE clause removes every row in routine. Room then sees the table change,
    // and each Flow collected from this DAO runs its query again and emits its new result.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM routine";
        return _query;
      }
    };
  }

  // Blocking batch write of a list of workouts; it must not be called on a thread that must not
  // block.
  @Override
  public void save(@NonNull final List<Workout> workouts) {
    // Room's check that this blocking write is not being mixed into a suspending transaction from
    // a different coroutine context. Room throws IllegalStateException in that case.
    __db.assertNotSuspendingTransaction();
    // All rows go in under one transaction. If any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back the whole batch, so no part of the list is kept. An
    // empty list inserts nothing and commits an empty transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfWorkout.insert(workouts);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure alike, so the transaction is always closed. Whether it
      // commits or rolls back depends only on whether setTransactionSuccessful was reached.
      __db.endTransaction();
    }
  }

  // Suspending single-row insert. The returned Object is either Unit or the suspension marker, and
  // the coroutine resumes once the row is committed or the insert has failed.
  @Override
  public Object addManualWorkout(@NonNull final Workout workout,
      @NonNull final Continuation<? super Unit> arg1) {
    // Passing true tells Room that the callable opens a transaction. Room then runs it on its
    // transaction executor instead of the caller's thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The single insert still opens and closes its own transaction. If binding or the insert
        // throws, the exception reaches the coroutine and nothing is kept.
        __db.beginTransaction();
        try {
          __insertionAdapterOfWorkout.insert(workout);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Runs WorkoutDao's default clearAndSave body, with this DAO and the list, inside one suspending
  // Room transaction. Whatever writes that body makes commit together, or they all roll back if it
  // throws.
  @Override
  public Object clearAndSave(@NonNull final List<Workout> workouts,
      @NonNull final Continuation<? super Unit> arg1) {
    // withTransaction opens the transaction before the body runs and ends it when the body
    // finishes. Flows over routine therefore see only the finished result, not a cleared table
    // followed by a refill.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> WorkoutDao.DefaultImpls.clearAndSave(WorkoutDao_Impl.this, workouts, __cont), arg1);
  }

  // Suspending delete of every workout row, run on Room's transaction executor like
  // addManualWorkout.
  @Override
  public Object clear(@NonNull final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is taken before the transaction and given back in the outer finally. It
        // returns to the shared holder even if beginTransaction or the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of rows removed, but the value is dropped.
            // Clearing an empty table and clearing a full one both just return Unit.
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

  // Returns a cold Flow of every row with is_visible = 1. Room emits it again after each committed
  // change to routine, including changes that touch only hidden rows, so a collector may receive
  // an unchanged list.
  @Override
  public Flow<List<Workout>> loadVisibleAll() {
    // In SQL only the stored integer 1 counts as visible. The row mapping below treats any
    // non-zero value as true, but rows written by bind only ever hold 0 or 1.
    final String _sql = "SELECT * FROM routine WHERE is_visible = 1";
    // The query takes no arguments. The query object is built once per call of loadVisibleAll and
    // reused by every re-run of the Flow, which is why it is released in finalize rather than
    // after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the read is not wrapped in a transaction. The single-entry table array tells
    // Room that only changes to routine should trigger a new query.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"routine"}, new Callable<List<Workout>>() {
      @Override
      @NonNull
      public List<Workout> call() throws Exception {
        // No cancellation signal is passed here, unlike getRoutineById. The cursor is closed in
        // the finally below whether mapping succeeds or throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name once per run, not once per row. Because the lookup is by
          // name, the mapping does not depend on the column order SELECT * returns. If a column is
          // missing, getColumnIndexOrThrow throws before any row is read, and this run of the Flow
          // fails.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "is_visible");
          final int _cursorIndexOfDurationInSec = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_in_sec");
          final int _cursorIndexOfExercises = CursorUtil.getColumnIndexOrThrow(_cursor, "exercises");
          final int _cursorIndexOfRoutineTypeIds = CursorUtil.getColumnIndexOrThrow(_cursor, "routine_type_ids");
          final int _cursorIndexOfDeviceIds = CursorUtil.getColumnIndexOrThrow(_cursor, "device_ids");
          final int _cursorIndexOfDeviceGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_group_id");
          final int _cursorIndexOfMuscleGroupIds = CursorUtil.getColumnIndexOrThrow(_cursor, "muscle_group_ids");
          final int _cursorIndexOfMuscleIds = CursorUtil.getColumnIndexOrThrow(_cursor, "muscle_ids");
          final int _cursorIndexOfSportIds = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_ids");
          final int _cursorIndexOfProTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "pro_type_id");
          final int _cursorIndexOfActivityTypeIds = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_type_ids");
          final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          // The list is sized to the cursor's row count. An empty table or no visible rows gives
          // an empty list, never null.
          final List<Workout> _result = new ArrayList<Workout>(_cursor.getCount());
          // moveToNext starts before the first row, so every row in the cursor is visited exactly
          // once. Each row becomes one Workout appended in cursor order.
          while (_cursor.moveToNext()) {
            final Workout _item;
            final int _tmpId;
            // id is read with getInt, so only values that fit in a Java int come back unchanged.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            // name, description and image_url are read without an isNull check. bind always writes
            // them from non-null getters.
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpSubtitle;
            // Optional text columns are checked with isNull first, so the Workout receives either
            // the stored text or null.
            if (_cursor.isNull(_cursorIndexOfSubtitle)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final Date _tmpCreatedAt_1;
            // Null text goes straight to stringToDate. Whatever the converter returns for null,
            // the Workout gets.
            _tmpCreatedAt_1 = CommonTypeConverter.INSTANCE.stringToDate(_tmpCreatedAt);
            final SectionType _tmpSection;
            final String _tmp;
            // Section and exercises are read without an isNull check. bind always fills them from
            // a converter, and the converter alone decides which object the stored text maps back
            // to.
            _tmp = _cursor.getString(_cursorIndexOfSection);
            _tmpSection = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.stringToSectionType(_tmp);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final boolean _tmpIsVisible;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsVisible);
            // Any non-zero integer reads as true: 1 gives true, 0 gives false, and a stored 2
            // would also give true.
            _tmpIsVisible = _tmp_1 != 0;
            final int _tmpDurationInSec;
            _tmpDurationInSec = _cursor.getInt(_cursorIndexOfDurationInSec);
            final List<WorkoutExercise> _tmpExercises;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfExercises);
            // The whole exercise list is rebuilt from one text value for each row, so this
            // converter call is where most of the per-row work happens.
            _tmpExercises = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.stringToExercises(_tmp_2);
            final List<Integer> _tmpRoutineTypeIds;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfRoutineTypeIds)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfRoutineTypeIds);
            }
            // routine_type_ids is the one list field that must not be null. If the converter
            // returns null for a row, the run throws IllegalStateException, the rows already
            // mapped are dropped, and the Flow fails instead of emitting a partial list.
            final List<Integer> _tmp_4 = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.stringToIdList(_tmp_3);
            if (_tmp_4 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.Integer>', but it was NULL.");
            } else {
              _tmpRoutineTypeIds = _tmp_4;
            }
            final List<Integer> _tmpDeviceIds;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDeviceIds)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfDeviceIds);
            }
            // The other id lists may be null. Device, muscle group, muscle, sport and
            // activity-type ids keep whatever the converter returns, null included.
            _tmpDeviceIds = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.stringToIdList(_tmp_5);
            final Integer _tmpDeviceGroupId;
            if (_cursor.isNull(_cursorIndexOfDeviceGroupId)) {
              _tmpDeviceGroupId = null;
            } else {
              // getInt is called only after isNull has returned false, so the boxed Integer is
              // null exactly when the column is NULL and otherwise holds the stored number.
              _tmpDeviceGroupId = _cursor.getInt(_cursorIndexOfDeviceGroupId);
            }
            final List<Integer> _tmpMuscleGroupIds;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfMuscleGroupIds)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfMuscleGroupIds);
            }
            _tmpMuscleGroupIds = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.stringToIdList(_tmp_6);
            final List<Integer> _tmpMuscleIds;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfMuscleIds)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfMuscleIds);
            }
            _tmpMuscleIds = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.stringToIdList(_tmp_7);
            final List<Integer> _tmpSportIds;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfSportIds)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfSportIds);
            }
            _tmpSportIds = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.stringToIdList(_tmp_8);
            final Integer _tmpProTypeId;
            if (_cursor.isNull(_cursorIndexOfProTypeId)) {
              _tmpProTypeId = null;
            } else {
              _tmpProTypeId = _cursor.getInt(_cursorIndexOfProTypeId);
            }
            final List<Integer> _tmpActivityTypeIds;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfActivityTypeIds)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfActivityTypeIds);
            }
            _tmpActivityTypeIds = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.stringToIdList(_tmp_9);
            final String _tmpVideo;
            if (_cursor.isNull(_cursorIndexOfVideo)) {
              _tmpVideo = null;
            } else {
              _tmpVideo = _cursor.getString(_cursorIndexOfVideo);
            }
            final Integer _tmpCount;
            if (_cursor.isNull(_cursorIndexOfCount)) {
              _tmpCount = null;
            } else {
              _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            }
            // The twenty values are passed by position. Adding or moving a column means changing
            // createQuery, bind, the index lookups and this constructor call together in every
            // reader, or values land in the wrong fields.
            _item = new Workout(_tmpId,_tmpName,_tmpDescription,_tmpSubtitle,_tmpCreatedAt_1,_tmpSection,_tmpImageUrl,_tmpIsVisible,_tmpDurationInSec,_tmpExercises,_tmpRoutineTypeIds,_tmpDeviceIds,_tmpDeviceGroupId,_tmpMuscleGroupIds,_tmpMuscleIds,_tmpSportIds,_tmpProTypeId,_tmpActivityTypeIds,_tmpVideo,_tmpCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when mapping throws. The query object stays bound and open
          // for the next run of the Flow.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Hands the query object back to Room's pool only once the callable itself is
        // garbage-collected. Releasing it after a single run would leave later re-runs of the same
        // Flow without their statement.
        _statement.release();
      }
    });
  }

  // Same mapping as loadVisibleAll with no filter. Hidden rows are included and come back with
  // isVisible false, because they were stored as 0.
  @Override
  public Flow<List<Workout>> loadAll() {
    // With no WHERE clause, every emission reads the whole table into memory at once, so each list
    // grows with the table.
    final String _sql = "SELECT * FROM routine";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"routine"}, new Callable<List<Workout>>() {
      @Override
      @NonNull
      public List<Workout> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "is_visible");
          final int _cursorIndexOfDurationInSec = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_in_sec");
          final int _cursorIndexOfExercises = CursorUtil.getColumnIndexOrThrow(_cursor, "exercises");
          final int _cursorIndexOfRoutineTypeIds = CursorUtil.getColumnIndexOrThrow(_cursor, "routine_type_ids");
          final int _cursorIndexOfDeviceIds = CursorUtil.getColumnIndexOrThrow(_cursor, "device_ids");
          final int _cursorIndexOfDeviceGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_group_id");
          final int _cursorIndexOfMuscleGroupIds = CursorUtil.getColumnIndexOrThrow(_cursor, "muscle_group_ids");
          final int _cursorIndexOfMuscleIds = CursorUtil.getColumnIndexOrThrow(_cursor, "muscle_ids");
          final int _cursorIndexOfSportIds = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_ids");
          final int _cursorIndexOfProTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "pro_type_id");
          final int _cursorIndexOfActivityTypeIds = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_type_ids");
          final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final List<Workout> _result = new ArrayList<Workout>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Workout _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpSubtitle;
            if (_cursor.isNull(_cursorIndexOfSubtitle)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final Date _tmpCreatedAt_1;
            _tmpCreatedAt_1 = CommonTypeConverter.INSTANCE.stringToDate(_tmpCreatedAt);
            final SectionType _tmpSection;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfSection);
            _tmpSection = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.stringToSectionType(_tmp);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final boolean _tmpIsVisible;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsVisible);
            _tmpIsVisible = _tmp_1 != 0;
            final int _tmpDurationInSec;
            _tmpDurationInSec = _cursor.getInt(_cursorIndexOfDurationInSec);
            final List<WorkoutExercise> _tmpExercises;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfExercises);
            _tmpExercises = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.stringToExercises(_tmp_2);
            final List<Integer> _tmpRoutineTypeIds;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfRoutineTypeIds)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfRoutineTypeIds);
            }
            // A null routine-type list on any row, hidden rows included, stops this whole
            // emission; loadVisibleAll, by contrast, never reads hidden rows.
            final List<Integer> _tmp_4 = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.stringToIdList(_tmp_3);
            if (_tmp_4 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.Integer>', but it was NULL.");
            } else {
              _tmpRoutineTypeIds = _tmp_4;
            }
            final List<Integer> _tmpDeviceIds;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDeviceIds)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfDeviceIds);
            }
            _tmpDeviceIds = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.stringToIdList(_tmp_5);
            final Integer _tmpDeviceGroupId;
            if (_cursor.isNull(_cursorIndexOfDeviceGroupId)) {
              _tmpDeviceGroupId = null;
            } else {
              _tmpDeviceGroupId = _cursor.getInt(_cursorIndexOfDeviceGroupId);
            }
            final List<Integer> _tmpMuscleGroupIds;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfMuscleGroupIds)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfMuscleGroupIds);
            }
            _tmpMuscleGroupIds = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.stringToIdList(_tmp_6);
            final List<Integer> _tmpMuscleIds;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfMuscleIds)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfMuscleIds);
            }
            _tmpMuscleIds = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.stringToIdList(_tmp_7);
            final List<Integer> _tmpSportIds;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfSportIds)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfSportIds);
            }
            _tmpSportIds = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.stringToIdList(_tmp_8);
            final Integer _tmpProTypeId;
            if (_cursor.isNull(_cursorIndexOfProTypeId)) {
              _tmpProTypeId = null;
            } else {
              _tmpProTypeId = _cursor.getInt(_cursorIndexOfProTypeId);
            }
            final List<Integer> _tmpActivityTypeIds;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfActivityTypeIds)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfActivityTypeIds);
            }
            _tmpActivityTypeIds = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.stringToIdList(_tmp_9);
            final String _tmpVideo;
            if (_cursor.isNull(_cursorIndexOfVideo)) {
              _tmpVideo = null;
            } else {
              _tmpVideo = _cursor.getString(_cursorIndexOfVideo);
            }
            final Integer _tmpCount;
            if (_cursor.isNull(_cursorIndexOfCount)) {
              _tmpCount = null;
            } else {
              _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            }
            _item = new Workout(_tmpId,_tmpName,_tmpDescription,_tmpSubtitle,_tmpCreatedAt_1,_tmpSection,_tmpImageUrl,_tmpIsVisible,_tmpDurationInSec,_tmpExercises,_tmpRoutineTypeIds,_tmpDeviceIds,_tmpDeviceGroupId,_tmpMuscleGroupIds,_tmpMuscleIds,_tmpSportIds,_tmpProTypeId,_tmpActivityTypeIds,_tmpVideo,_tmpCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor here does not end the Flow. The next change to routine opens a new
          // cursor from the same bound query.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns a Flow of the visible rows whose id is in ids. The ids are bound once when the method
  // is called, and the same bound query is re-run after every change to routine.
  @Override
  public Flow<List<Workout>> loadVisibleByIds(@NonNull final List<Integer> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The SQL is built as text because the number of placeholders depends on the list. For
    // example, three ids give "SELECT * FROM routine WHERE id IN (?,?,?) AND is_visible = 1".
    _stringBuilder.append("SELECT * FROM routine WHERE id IN (");
    final int _inputSize = ids.size();
    // One "?" is added per element, separated by commas. With an empty list nothing is added and
    // the text reads "IN ()" with no arguments bound.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND is_visible = 1");
    final String _sql = _stringBuilder.toString();
    // The query has no fixed arguments, so the slot count equals ids.size(); three ids give a
    // query object with three slots.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Values are bound in list order starting at index 1: ids [4, 7, 9] bind 1 to 4, 2 to 7 and 3
    // to 9. A null element fails on unboxing with NullPointerException while this method runs,
    // before any Flow is returned.
    for (Integer _item : ids) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // The Flow re-runs on any change to routine, even when no row with one of these ids was
    // touched.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"routine"}, new Callable<List<Workout>>() {
      @Override
      @NonNull
      public List<Workout> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "is_visible");
          final int _cursorIndexOfDurationInSec = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_in_sec");
          final int _cursorIndexOfExercises = CursorUtil.getColumnIndexOrThrow(_cursor, "exercises");
          final int _cursorIndexOfRoutineTypeIds = CursorUtil.getColumnIndexOrThrow(_cursor, "routine_type_ids");
          final int _cursorIndexOfDeviceIds = CursorUtil.getColumnIndexOrThrow(_cursor, "device_ids");
          final int _cursorIndexOfDeviceGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_group_id");
          final int _cursorIndexOfMuscleGroupIds = CursorUtil.getColumnIndexOrThrow(_cursor, "muscle_group_ids");
          final int _cursorIndexOfMuscleIds = CursorUtil.getColumnIndexOrThrow(_cursor, "muscle_ids");
          final int _cursorIndexOfSportIds = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_ids");
          final int _cursorIndexOfProTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "pro_type_id");
          final int _cursorIndexOfActivityTypeIds = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_type_ids");
          final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          // The list can be shorter than ids. An id with no row, or whose row has is_visible other
          // than 1, produces nothing, and a repeated id still matches its row only once.
          final List<Workout> _result = new ArrayList<Workout>(_cursor.getCount());
          // There is no ORDER BY, so rows arrive in whatever order SQLite returns them, not in the
          // order of ids.
          while (_cursor.moveToNext()) {
            final Workout _item_1;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpSubtitle;
            if (_cursor.isNull(_cursorIndexOfSubtitle)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final Date _tmpCreatedAt_1;
            _tmpCreatedAt_1 = CommonTypeConverter.INSTANCE.stringToDate(_tmpCreatedAt);
            final SectionType _tmpSection;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfSection);
            _tmpSection = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.stringToSectionType(_tmp);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final boolean _tmpIsVisible;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsVisible);
            _tmpIsVisible = _tmp_1 != 0;
            final int _tmpDurationInSec;
            _tmpDurationInSec = _cursor.getInt(_cursorIndexOfDurationInSec);
            final List<WorkoutExercise> _tmpExercises;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfExercises);
            _tmpExercises = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.stringToExercises(_tmp_2);
            final List<Integer> _tmpRoutineTypeIds;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfRoutineTypeIds)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfRoutineTypeIds);
            }
            // As in the other readers, a matched row whose routine-type list converts to null
            // makes this run throw rather than emit.
            final List<Integer> _tmp_4 = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.stringToIdList(_tmp_3);
            if (_tmp_4 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.Integer>', but it was NULL.");
            } else {
              _tmpRoutineTypeIds = _tmp_4;
            }
            final List<Integer> _tmpDeviceIds;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDeviceIds)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfDeviceIds);
            }
            _tmpDeviceIds = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.stringToIdList(_tmp_5);
            final Integer _tmpDeviceGroupId;
            if (_cursor.isNull(_cursorIndexOfDeviceGroupId)) {
              _tmpDeviceGroupId = null;
            } else {
              _tmpDeviceGroupId = _cursor.getInt(_cursorIndexOfDeviceGroupId);
            }
            final List<Integer> _tmpMuscleGroupIds;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfMuscleGroupIds)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfMuscleGroupIds);
            }
            _tmpMuscleGroupIds = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.stringToIdList(_tmp_6);
            final List<Integer> _tmpMuscleIds;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfMuscleIds)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfMuscleIds);
            }
            _tmpMuscleIds = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.stringToIdList(_tmp_7);
            final List<Integer> _tmpSportIds;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfSportIds)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfSportIds);
            }
            _tmpSportIds = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.stringToIdList(_tmp_8);
            final Integer _tmpProTypeId;
            if (_cursor.isNull(_cursorIndexOfProTypeId)) {
              _tmpProTypeId = null;
            } else {
              _tmpProTypeId = _cursor.getInt(_cursorIndexOfProTypeId);
            }
            final List<Integer> _tmpActivityTypeIds;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfActivityTypeIds)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfActivityTypeIds);
            }
            _tmpActivityTypeIds = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.stringToIdList(_tmp_9);
            final String _tmpVideo;
            if (_cursor.isNull(_cursorIndexOfVideo)) {
              _tmpVideo = null;
            } else {
              _tmpVideo = _cursor.getString(_cursorIndexOfVideo);
            }
            final Integer _tmpCount;
            if (_cursor.isNull(_cursorIndexOfCount)) {
              _tmpCount = null;
            } else {
              _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            }
            _item_1 = new Workout(_tmpId,_tmpName,_tmpDescription,_tmpSubtitle,_tmpCreatedAt_1,_tmpSection,_tmpImageUrl,_tmpIsVisible,_tmpDurationInSec,_tmpExercises,_tmpRoutineTypeIds,_tmpDeviceIds,_tmpDeviceGroupId,_tmpMuscleGroupIds,_tmpMuscleIds,_tmpSportIds,_tmpProTypeId,_tmpActivityTypeIds,_tmpVideo,_tmpCount);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query object holds the bound ids for as long as the Flow's callable lives. It goes
        // back to the pool only after that object is garbage-collected.
        _statement.release();
      }
    });
  }

  // Like loadVisibleByIds, but without the visibility filter, so hidden workouts whose ids are
  // listed are returned as well.
  @Override
  public Flow<List<Workout>> loadByIds(@NonNull final List<Integer> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM routine WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Only the closing parenthesis follows the placeholders. With ids [5, 5] the text is "IN
    // (?,?)", both slots hold 5, and the single matching row appears once.
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : ids) {
      // Each Integer is widened to long for bindLong; a null element throws NullPointerException
      // here, at call time.
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"routine"}, new Callable<List<Workout>>() {
      @Override
      @NonNull
      public List<Workout> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "is_visible");
          final int _cursorIndexOfDurationInSec = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_in_sec");
          final int _cursorIndexOfExercises = CursorUtil.getColumnIndexOrThrow(_cursor, "exercises");
          final int _cursorIndexOfRoutineTypeIds = CursorUtil.getColumnIndexOrThrow(_cursor, "routine_type_ids");
          final int _cursorIndexOfDeviceIds = CursorUtil.getColumnIndexOrThrow(_cursor, "device_ids");
          final int _cursorIndexOfDeviceGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_group_id");
          final int _cursorIndexOfMuscleGroupIds = CursorUtil.getColumnIndexOrThrow(_cursor, "muscle_group_ids");
          final int _cursorIndexOfMuscleIds = CursorUtil.getColumnIndexOrThrow(_cursor, "muscle_ids");
          final int _cursorIndexOfSportIds = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_ids");
          final int _cursorIndexOfProTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "pro_type_id");
          final int _cursorIndexOfActivityTypeIds = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_type_ids");
          final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          // At most one Workout is built per distinct matching row, so the list size is never
          // larger than the number of distinct ids in ids that exist in the table.
          final List<Workout> _result = new ArrayList<Workout>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Workout _item_1;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpSubtitle;
            if (_cursor.isNull(_cursorIndexOfSubtitle)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final Date _tmpCreatedAt_1;
            _tmpCreatedAt_1 = CommonTypeConverter.INSTANCE.stringToDate(_tmpCreatedAt);
            final SectionType _tmpSection;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfSection);
            _tmpSection = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.stringToSectionType(_tmp);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final boolean _tmpIsVisible;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsVisible);
            _tmpIsVisible = _tmp_1 != 0;
            final int _tmpDurationInSec;
            _tmpDurationInSec = _cursor.getInt(_cursorIndexOfDurationInSec);
            final List<WorkoutExercise> _tmpExercises;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfExercises);
            _tmpExercises = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.stringToExercises(_tmp_2);
            final List<Integer> _tmpRoutineTypeIds;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfRoutineTypeIds)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfRoutineTypeIds);
            }
            final List<Integer> _tmp_4 = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.stringToIdList(_tmp_3);
            if (_tmp_4 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.Integer>', but it was NULL.");
            } else {
              _tmpRoutineTypeIds = _tmp_4;
            }
            final List<Integer> _tmpDeviceIds;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDeviceIds)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfDeviceIds);
            }
            _tmpDeviceIds = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.stringToIdList(_tmp_5);
            final Integer _tmpDeviceGroupId;
            if (_cursor.isNull(_cursorIndexOfDeviceGroupId)) {
              _tmpDeviceGroupId = null;
            } else {
              _tmpDeviceGroupId = _cursor.getInt(_cursorIndexOfDeviceGroupId);
            }
            final List<Integer> _tmpMuscleGroupIds;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfMuscleGroupIds)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfMuscleGroupIds);
            }
            _tmpMuscleGroupIds = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.stringToIdList(_tmp_6);
            final List<Integer> _tmpMuscleIds;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfMuscleIds)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfMuscleIds);
            }
            _tmpMuscleIds = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.stringToIdList(_tmp_7);
            final List<Integer> _tmpSportIds;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfSportIds)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfSportIds);
            }
            _tmpSportIds = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.stringToIdList(_tmp_8);
            final Integer _tmpProTypeId;
            if (_cursor.isNull(_cursorIndexOfProTypeId)) {
              _tmpProTypeId = null;
            } else {
              _tmpProTypeId = _cursor.getInt(_cursorIndexOfProTypeId);
            }
            final List<Integer> _tmpActivityTypeIds;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfActivityTypeIds)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfActivityTypeIds);
            }
            _tmpActivityTypeIds = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.stringToIdList(_tmp_9);
            final String _tmpVideo;
            if (_cursor.isNull(_cursorIndexOfVideo)) {
              _tmpVideo = null;
            } else {
              _tmpVideo = _cursor.getString(_cursorIndexOfVideo);
            }
            final Integer _tmpCount;
            if (_cursor.isNull(_cursorIndexOfCount)) {
              _tmpCount = null;
            } else {
              _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            }
            _item_1 = new Workout(_tmpId,_tmpName,_tmpDescription,_tmpSubtitle,_tmpCreatedAt_1,_tmpSection,_tmpImageUrl,_tmpIsVisible,_tmpDurationInSec,_tmpExercises,_tmpRoutineTypeIds,_tmpDeviceIds,_tmpDeviceGroupId,_tmpMuscleGroupIds,_tmpMuscleIds,_tmpSportIds,_tmpProTypeId,_tmpActivityTypeIds,_tmpVideo,_tmpCount);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the callable is garbage-collected, for the same reason as in the
        // other Flow readers.
        _statement.release();
      }
    });
  }

  // Returns a Flow of rows of one section that are visible and pass the pro_type_id condition in
  // the SQL. The section text is bound once, when the method is called.
  @Override
  public Flow<List<Workout>> loadVisibleAndPro(@NonNull final String section) {
    // The three conditions are joined by AND. The pro_type_id comparison uses the literal text
    // 'null', is_visible must equal 1, and section must equal the single bound argument.
    final String _sql = "SELECT * FROM routine WHERE NOT pro_type_id = 'null' AND is_visible = 1 AND section = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The caller's String is bound as it is. The stored value comes from sectionTypeToString, so
    // callers must pass that same text form, or no rows match and an empty list is emitted.
    _statement.bindString(_argIndex, section);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"routine"}, new Callable<List<Workout>>() {
      @Override
      @NonNull
      public List<Workout> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "is_visible");
          final int _cursorIndexOfDurationInSec = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_in_sec");
          final int _cursorIndexOfExercises = CursorUtil.getColumnIndexOrThrow(_cursor, "exercises");
          final int _cursorIndexOfRoutineTypeIds = CursorUtil.getColumnIndexOrThrow(_cursor, "routine_type_ids");
          final int _cursorIndexOfDeviceIds = CursorUtil.getColumnIndexOrThrow(_cursor, "device_ids");
          final int _cursorIndexOfDeviceGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_group_id");
          final int _cursorIndexOfMuscleGroupIds = CursorUtil.getColumnIndexOrThrow(_cursor, "muscle_group_ids");
          final int _cursorIndexOfMuscleIds = CursorUtil.getColumnIndexOrThrow(_cursor, "muscle_ids");
          final int _cursorIndexOfSportIds = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_ids");
          final int _cursorIndexOfProTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "pro_type_id");
          final int _cursorIndexOfActivityTypeIds = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_type_ids");
          final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final List<Workout> _result = new ArrayList<Workout>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Workout _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpSubtitle;
            if (_cursor.isNull(_cursorIndexOfSubtitle)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final Date _tmpCreatedAt_1;
            _tmpCreatedAt_1 = CommonTypeConverter.INSTANCE.stringToDate(_tmpCreatedAt);
            final SectionType _tmpSection;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfSection);
            _tmpSection = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.stringToSectionType(_tmp);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final boolean _tmpIsVisible;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsVisible);
            _tmpIsVisible = _tmp_1 != 0;
            final int _tmpDurationInSec;
            _tmpDurationInSec = _cursor.getInt(_cursorIndexOfDurationInSec);
            final List<WorkoutExercise> _tmpExercises;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfExercises);
            _tmpExercises = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.stringToExercises(_tmp_2);
            final List<Integer> _tmpRoutineTypeIds;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfRoutineTypeIds)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfRoutineTypeIds);
            }
            final List<Integer> _tmp_4 = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.stringToIdList(_tmp_3);
            if (_tmp_4 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.Integer>', but it was NULL.");
            } else {
              _tmpRoutineTypeIds = _tmp_4;
            }
            final List<Integer> _tmpDeviceIds;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDeviceIds)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfDeviceIds);
            }
            _tmpDeviceIds = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.stringToIdList(_tmp_5);
            final Integer _tmpDeviceGroupId;
            if (_cursor.isNull(_cursorIndexOfDeviceGroupId)) {
              _tmpDeviceGroupId = null;
            } else {
              _tmpDeviceGroupId = _cursor.getInt(_cursorIndexOfDeviceGroupId);
            }
            final List<Integer> _tmpMuscleGroupIds;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfMuscleGroupIds)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfMuscleGroupIds);
            }
            _tmpMuscleGroupIds = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.stringToIdList(_tmp_6);
            final List<Integer> _tmpMuscleIds;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfMuscleIds)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfMuscleIds);
            }
            _tmpMuscleIds = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.stringToIdList(_tmp_7);
            final List<Integer> _tmpSportIds;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfSportIds)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfSportIds);
            }
            _tmpSportIds = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.stringToIdList(_tmp_8);
            final Integer _tmpProTypeId;
            if (_cursor.isNull(_cursorIndexOfProTypeId)) {
              _tmpProTypeId = null;
            } else {
              // pro_type_id is still read through the isNull branch, so the Workout's proTypeId is
              // whatever the row holds, boxed, or null.
              _tmpProTypeId = _cursor.getInt(_cursorIndexOfProTypeId);
            }
            final List<Integer> _tmpActivityTypeIds;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfActivityTypeIds)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfActivityTypeIds);
            }
            _tmpActivityTypeIds = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.stringToIdList(_tmp_9);
            final String _tmpVideo;
            if (_cursor.isNull(_cursorIndexOfVideo)) {
              _tmpVideo = null;
            } else {
              _tmpVideo = _cursor.getString(_cursorIndexOfVideo);
            }
            final Integer _tmpCount;
            if (_cursor.isNull(_cursorIndexOfCount)) {
              _tmpCount = null;
            } else {
              _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            }
            _item = new Workout(_tmpId,_tmpName,_tmpDescription,_tmpSubtitle,_tmpCreatedAt_1,_tmpSection,_tmpImageUrl,_tmpIsVisible,_tmpDurationInSec,_tmpExercises,_tmpRoutineTypeIds,_tmpDeviceIds,_tmpDeviceGroupId,_tmpMuscleGroupIds,_tmpMuscleIds,_tmpSportIds,_tmpProTypeId,_tmpActivityTypeIds,_tmpVideo,_tmpCount);
            _result.add(_item);
          }
          // A section with no matching visible rows emits an empty list rather than null; it emits
          // again after each change to routine.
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

  // Returns a Flow of the visible rows in one section, without the pro_type_id condition used by
  // loadVisibleAndPro.
  @Override
  public Flow<List<Workout>> loadVisibleBySection(@NonNull final String section) {
    // Two conditions only: stored visibility equal to 1, and section text equal to the bound
    // argument.
    final String _sql = "SELECT * FROM routine WHERE is_visible = 1 AND section = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once at call time. Every later emission of this Flow uses the same section even if the
    // caller's own variable changes afterwards.
    _statement.bindString(_argIndex, section);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"routine"}, new Callable<List<Workout>>() {
      @Override
      @NonNull
      public List<Workout> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "is_visible");
          final int _cursorIndexOfDurationInSec = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_in_sec");
          final int _cursorIndexOfExercises = CursorUtil.getColumnIndexOrThrow(_cursor, "exercises");
          final int _cursorIndexOfRoutineTypeIds = CursorUtil.getColumnIndexOrThrow(_cursor, "routine_type_ids");
          final int _cursorIndexOfDeviceIds = CursorUtil.getColumnIndexOrThrow(_cursor, "device_ids");
          final int _cursorIndexOfDeviceGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_group_id");
          final int _cursorIndexOfMuscleGroupIds = CursorUtil.getColumnIndexOrThrow(_cursor, "muscle_group_ids");
          final int _cursorIndexOfMuscleIds = CursorUtil.getColumnIndexOrThrow(_cursor, "muscle_ids");
          final int _cursorIndexOfSportIds = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_ids");
          final int _cursorIndexOfProTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "pro_type_id");
          final int _cursorIndexOfActivityTypeIds = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_type_ids");
          final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final List<Workout> _result = new ArrayList<Workout>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Workout _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpSubtitle;
            if (_cursor.isNull(_cursorIndexOfSubtitle)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final Date _tmpCreatedAt_1;
            _tmpCreatedAt_1 = CommonTypeConverter.INSTANCE.stringToDate(_tmpCreatedAt);
            final SectionType _tmpSection;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfSection);
            _tmpSection = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.stringToSectionType(_tmp);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final boolean _tmpIsVisible;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsVisible);
            _tmpIsVisible = _tmp_1 != 0;
            final int _tmpDurationInSec;
            _tmpDurationInSec = _cursor.getInt(_cursorIndexOfDurationInSec);
            final List<WorkoutExercise> _tmpExercises;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfExercises);
            _tmpExercises = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.stringToExercises(_tmp_2);
            final List<Integer> _tmpRoutineTypeIds;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfRoutineTypeIds)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfRoutineTypeIds);
            }
            final List<Integer> _tmp_4 = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.stringToIdList(_tmp_3);
            if (_tmp_4 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.Integer>', but it was NULL.");
            } else {
              _tmpRoutineTypeIds = _tmp_4;
            }
            final List<Integer> _tmpDeviceIds;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDeviceIds)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfDeviceIds);
            }
            _tmpDeviceIds = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.stringToIdList(_tmp_5);
            final Integer _tmpDeviceGroupId;
            if (_cursor.isNull(_cursorIndexOfDeviceGroupId)) {
              _tmpDeviceGroupId = null;
            } else {
              _tmpDeviceGroupId = _cursor.getInt(_cursorIndexOfDeviceGroupId);
            }
            final List<Integer> _tmpMuscleGroupIds;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfMuscleGroupIds)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfMuscleGroupIds);
            }
            _tmpMuscleGroupIds = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.stringToIdList(_tmp_6);
            final List<Integer> _tmpMuscleIds;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfMuscleIds)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfMuscleIds);
            }
            _tmpMuscleIds = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.stringToIdList(_tmp_7);
            final List<Integer> _tmpSportIds;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfSportIds)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfSportIds);
            }
            _tmpSportIds = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.stringToIdList(_tmp_8);
            final Integer _tmpProTypeId;
            if (_cursor.isNull(_cursorIndexOfProTypeId)) {
              _tmpProTypeId = null;
            } else {
              _tmpProTypeId = _cursor.getInt(_cursorIndexOfProTypeId);
            }
            final List<Integer> _tmpActivityTypeIds;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfActivityTypeIds)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfActivityTypeIds);
            }
            _tmpActivityTypeIds = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.stringToIdList(_tmp_9);
            final String _tmpVideo;
            if (_cursor.isNull(_cursorIndexOfVideo)) {
              _tmpVideo = null;
            } else {
              _tmpVideo = _cursor.getString(_cursorIndexOfVideo);
            }
            final Integer _tmpCount;
            if (_cursor.isNull(_cursorIndexOfCount)) {
              _tmpCount = null;
            } else {
              _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            }
            _item = new Workout(_tmpId,_tmpName,_tmpDescription,_tmpSubtitle,_tmpCreatedAt_1,_tmpSection,_tmpImageUrl,_tmpIsVisible,_tmpDurationInSec,_tmpExercises,_tmpRoutineTypeIds,_tmpDeviceIds,_tmpDeviceGroupId,_tmpMuscleGroupIds,_tmpMuscleIds,_tmpSportIds,_tmpProTypeId,_tmpActivityTypeIds,_tmpVideo,_tmpCount);
            _result.add(_item);
          }
          // The list holds every matching row in cursor order; there is no ORDER BY, so callers
          // needing a fixed order must sort it themselves.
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

  // One-shot suspending lookup by id. It resumes arg1 with the first matching Workout, or with
  // null when none exists, and does not observe later changes.
  @Override
  public Object getRoutineById(final int id, @NonNull final Continuation<? super Workout> arg1) {
    final String _sql = "SELECT * FROM routine WHERE id =?";
    // One slot for the id. This query object is used for a single run and released in the finally
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Created so that cancelling the calling coroutine can also cancel the SQLite query while it
    // is running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction is opened. Room runs the callable off the caller's thread and
    // resumes the coroutine with its result.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Workout>() {
      @Override
      @Nullable
      public Workout call() throws Exception {
        // Unlike the Flow readers, this read passes the cancellation signal into the query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "is_visible");
          final int _cursorIndexOfDurationInSec = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_in_sec");
          final int _cursorIndexOfExercises = CursorUtil.getColumnIndexOrThrow(_cursor, "exercises");
          final int _cursorIndexOfRoutineTypeIds = CursorUtil.getColumnIndexOrThrow(_cursor, "routine_type_ids");
          final int _cursorIndexOfDeviceIds = CursorUtil.getColumnIndexOrThrow(_cursor, "device_ids");
          final int _cursorIndexOfDeviceGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_group_id");
          final int _cursorIndexOfMuscleGroupIds = CursorUtil.getColumnIndexOrThrow(_cursor, "muscle_group_ids");
          final int _cursorIndexOfMuscleIds = CursorUtil.getColumnIndexOrThrow(_cursor, "muscle_ids");
          final int _cursorIndexOfSportIds = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_ids");
          final int _cursorIndexOfProTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "pro_type_id");
          final int _cursorIndexOfActivityTypeIds = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_type_ids");
          final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final Workout _result;
          // Only the first row is mapped. If no row has this id, moveToFirst returns false and the
          // result is null, as @Nullable on call allows.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpSubtitle;
            if (_cursor.isNull(_cursorIndexOfSubtitle)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final Date _tmpCreatedAt_1;
            _tmpCreatedAt_1 = CommonTypeConverter.INSTANCE.stringToDate(_tmpCreatedAt);
            final SectionType _tmpSection;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfSection);
            _tmpSection = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.stringToSectionType(_tmp);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final boolean _tmpIsVisible;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsVisible);
            _tmpIsVisible = _tmp_1 != 0;
            final int _tmpDurationInSec;
            _tmpDurationInSec = _cursor.getInt(_cursorIndexOfDurationInSec);
            final List<WorkoutExercise> _tmpExercises;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfExercises);
            _tmpExercises = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.stringToExercises(_tmp_2);
            final List<Integer> _tmpRoutineTypeIds;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfRoutineTypeIds)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfRoutineTypeIds);
            }
            final List<Integer> _tmp_4 = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.stringToIdList(_tmp_3);
            if (_tmp_4 == null) {
              // A null routine-type list throws IllegalStateException, which resumes the caller's
              // coroutine with that exception rather than returning null.
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.Integer>', but it was NULL.");
            } else {
              _tmpRoutineTypeIds = _tmp_4;
            }
            final List<Integer> _tmpDeviceIds;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDeviceIds)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfDeviceIds);
            }
            _tmpDeviceIds = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.stringToIdList(_tmp_5);
            final Integer _tmpDeviceGroupId;
            if (_cursor.isNull(_cursorIndexOfDeviceGroupId)) {
              _tmpDeviceGroupId = null;
            } else {
              _tmpDeviceGroupId = _cursor.getInt(_cursorIndexOfDeviceGroupId);
            }
            final List<Integer> _tmpMuscleGroupIds;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfMuscleGroupIds)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfMuscleGroupIds);
            }
            _tmpMuscleGroupIds = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.stringToIdList(_tmp_6);
            final List<Integer> _tmpMuscleIds;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfMuscleIds)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfMuscleIds);
            }
            _tmpMuscleIds = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.stringToIdList(_tmp_7);
            final List<Integer> _tmpSportIds;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfSportIds)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfSportIds);
            }
            _tmpSportIds = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.stringToIdList(_tmp_8);
            final Integer _tmpProTypeId;
            if (_cursor.isNull(_cursorIndexOfProTypeId)) {
              _tmpProTypeId = null;
            } else {
              _tmpProTypeId = _cursor.getInt(_cursorIndexOfProTypeId);
            }
            final List<Integer> _tmpActivityTypeIds;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfActivityTypeIds)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfActivityTypeIds);
            }
            _tmpActivityTypeIds = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.stringToIdList(_tmp_9);
            final String _tmpVideo;
            if (_cursor.isNull(_cursorIndexOfVideo)) {
              _tmpVideo = null;
            } else {
              _tmpVideo = _cursor.getString(_cursorIndexOfVideo);
            }
            final Integer _tmpCount;
            if (_cursor.isNull(_cursorIndexOfCount)) {
              _tmpCount = null;
            } else {
              _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            }
            _result = new Workout(_tmpId,_tmpName,_tmpDescription,_tmpSubtitle,_tmpCreatedAt_1,_tmpSection,_tmpImageUrl,_tmpIsVisible,_tmpDurationInSec,_tmpExercises,_tmpRoutineTypeIds,_tmpDeviceIds,_tmpDeviceGroupId,_tmpMuscleGroupIds,_tmpMuscleIds,_tmpSportIds,_tmpProTypeId,_tmpActivityTypeIds,_tmpVideo,_tmpCount);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released right after the single run, unlike the Flow readers, because this query
          // object is never used again.
          _statement.release();
        }
      }
    }, arg1);
  }

  // Returns a Flow of the row with this id, or null while no such row exists. It emits again after
  // every change to routine, so a deleted row becomes a null emission and a later insert with the
  // same id brings it back.
  @Override
  public Flow<Workout> getRoutineFlowById(final int id) {
    final String _sql = "SELECT * FROM routine WHERE id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"routine"}, new Callable<Workout>() {
      @Override
      @Nullable
      public Workout call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "is_visible");
          final int _cursorIndexOfDurationInSec = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_in_sec");
          final int _cursorIndexOfExercises = CursorUtil.getColumnIndexOrThrow(_cursor, "exercises");
          final int _cursorIndexOfRoutineTypeIds = CursorUtil.getColumnIndexOrThrow(_cursor, "routine_type_ids");
          final int _cursorIndexOfDeviceIds = CursorUtil.getColumnIndexOrThrow(_cursor, "device_ids");
          final int _cursorIndexOfDeviceGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_group_id");
          final int _cursorIndexOfMuscleGroupIds = CursorUtil.getColumnIndexOrThrow(_cursor, "muscle_group_ids");
          final int _cursorIndexOfMuscleIds = CursorUtil.getColumnIndexOrThrow(_cursor, "muscle_ids");
          final int _cursorIndexOfSportIds = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_ids");
          final int _cursorIndexOfProTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "pro_type_id");
          final int _cursorIndexOfActivityTypeIds = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_type_ids");
          final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final Workout _result;
          // Only the first row of the cursor is read; an empty cursor leads to a null emission.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpSubtitle;
            if (_cursor.isNull(_cursorIndexOfSubtitle)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final Date _tmpCreatedAt_1;
            _tmpCreatedAt_1 = CommonTypeConverter.INSTANCE.stringToDate(_tmpCreatedAt);
            final SectionType _tmpSection;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfSection);
            _tmpSection = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.stringToSectionType(_tmp);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final boolean _tmpIsVisible;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsVisible);
            _tmpIsVisible = _tmp_1 != 0;
            final int _tmpDurationInSec;
            _tmpDurationInSec = _cursor.getInt(_cursorIndexOfDurationInSec);
            final List<WorkoutExercise> _tmpExercises;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfExercises);
            _tmpExercises = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.stringToExercises(_tmp_2);
            final List<Integer> _tmpRoutineTypeIds;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfRoutineTypeIds)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfRoutineTypeIds);
            }
            final List<Integer> _tmp_4 = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.stringToIdList(_tmp_3);
            if (_tmp_4 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.Integer>', but it was NULL.");
            } else {
              _tmpRoutineTypeIds = _tmp_4;
            }
            final List<Integer> _tmpDeviceIds;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDeviceIds)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfDeviceIds);
            }
            _tmpDeviceIds = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.stringToIdList(_tmp_5);
            final Integer _tmpDeviceGroupId;
            if (_cursor.isNull(_cursorIndexOfDeviceGroupId)) {
              _tmpDeviceGroupId = null;
            } else {
              _tmpDeviceGroupId = _cursor.getInt(_cursorIndexOfDeviceGroupId);
            }
            final List<Integer> _tmpMuscleGroupIds;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfMuscleGroupIds)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfMuscleGroupIds);
            }
            _tmpMuscleGroupIds = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.stringToIdList(_tmp_6);
            final List<Integer> _tmpMuscleIds;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfMuscleIds)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfMuscleIds);
            }
            _tmpMuscleIds = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.stringToIdList(_tmp_7);
            final List<Integer> _tmpSportIds;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfSportIds)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfSportIds);
            }
            _tmpSportIds = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.stringToIdList(_tmp_8);
            final Integer _tmpProTypeId;
            if (_cursor.isNull(_cursorIndexOfProTypeId)) {
              _tmpProTypeId = null;
            } else {
              _tmpProTypeId = _cursor.getInt(_cursorIndexOfProTypeId);
            }
            final List<Integer> _tmpActivityTypeIds;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfActivityTypeIds)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfActivityTypeIds);
            }
            _tmpActivityTypeIds = com.jaldetia.valmevo.data.db.WorkoutTypeConverter.INSTANCE.stringToIdList(_tmp_9);
            final String _tmpVideo;
            if (_cursor.isNull(_cursorIndexOfVideo)) {
              _tmpVideo = null;
            } else {
              _tmpVideo = _cursor.getString(_cursorIndexOfVideo);
            }
            final Integer _tmpCount;
            if (_cursor.isNull(_cursorIndexOfCount)) {
              _tmpCount = null;
            } else {
              _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            }
            _result = new Workout(_tmpId,_tmpName,_tmpDescription,_tmpSubtitle,_tmpCreatedAt_1,_tmpSection,_tmpImageUrl,_tmpIsVisible,_tmpDurationInSec,_tmpExercises,_tmpRoutineTypeIds,_tmpDeviceIds,_tmpDeviceGroupId,_tmpMuscleGroupIds,_tmpMuscleIds,_tmpSportIds,_tmpProTypeId,_tmpActivityTypeIds,_tmpVideo,_tmpCount);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound id stays in the pooled query object until this callable is garbage-collected.
        _statement.release();
      }
    });
  }

  // Reports that no converter instances need to be handed to the database builder. Every converter
  // call in this class goes through a static INSTANCE singleton, so the list is always empty.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
