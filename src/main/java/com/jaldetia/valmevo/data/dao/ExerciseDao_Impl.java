/*
 * Maps Exercise objects to rows of the SQLite table exercise and back, using Room. Writes go
 * through an insert-or-replace adapter and an update adapter, whose bind methods turn each
 * Exercise into positional parameters. They run in a transaction through CoroutinesRoom.execute,
 * so Kotlin suspend callers resume only after the commit or rollback. Reads open a cursor over
 * SELECT * and rebuild each Exercise column by column, turning list text back into lists and
 * session type text back into the enum through ExercisesTypeConverter. load and loadByIds return
 * Flows that query again after writes to exercise, while loadById runs once and yields null when
 * no row matches.
 */
package com.jaldetia.valmevo.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valmevo.ble.device_managers.valmevoX.data.BleValmevoXSessionType;
import com.jaldetia.valmevo.data.db.ExercisesTypeConverter;
import com.jaldetia.valmevo.data.model.Exercise;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Seen from Java, each suspend method takes a Continuation and returns Object, and each observable
 * query returns a Flow. Every method uses the one RoomDatabase given to the constructor.
 */
public final class ExerciseDao_Impl implements ExerciseDao {
  /**
   * Database that every statement here runs against. The Flows from load and loadByIds also watch
   * it for changes to the exercise table.
   */
  private final RoomDatabase __db;

  /**
   * Used by both save and addManual. Its bind method fills parameters 1 to 19 in the same order as
   * the column list in its INSERT text.
   */
  private final EntityInsertionAdapter<Exercise> __insertionAdapterOfExercise;

  /**
   * Used only by update. It binds the same 19 values as the insertion adapter, plus the id again
   * as parameter 20 for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<Exercise> __updateAdapterOfExercise;

  /**
   * One DELETE statement kept for reuse. clear acquires it, runs it and releases it, so no caller
   * holds it between calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * Builds the two adapters and the shared DELETE once per DAO. In each adapter the query text and
   * the bind order form a pair, so a new column means editing the column list, the placeholder
   * count and the bind calls together.
   */
  public ExerciseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExercise = new EntityInsertionAdapter<Exercise>(__db) {
      @Override
      protected String createQuery() {
        // With OR REPLACE, a new row that would break a uniqueness or primary-key constraint makes
        // SQLite delete the clashing row first and insert this one. When id is that key, saving an
        // Exercise whose id is already stored overwrites the stored copy instead of throwing.
        return "INSERT OR REPLACE INTO `exercise` (`id`,`name`,`video_url`,`description`,`image_url`,`duration_in_sec`,`device_ids`,`device_group_id`,`attachment_ids`,`zones`,`zone_boost`,`hypericex_type`,`cold_duration`,`hot_duration`,`contrast_cycles`,`hot_intensity`,`cold_intensity`,`zone_pulsing`,`zone_pressure`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Exercise value) {
        // Parameter numbers are 1-based and follow the column list: 1 is id, 2 is name, and so on
        // up to 19 for zone_pressure.
        stmt.bindLong(1, value.getId());
        // name is bound without a null check, and SupportSQLiteStatement.bindString rejects null.
        // So the Exercise must carry a non-null name here, and the same holds for description at
        // parameter 4.
        stmt.bindString(2, value.getName());
        // Nullable fields get bindNull so the column stores SQL NULL. The readers turn that back
        // into a Java null through their isNull checks.
        if (value.getVideoUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVideoUrl());
        }
        stmt.bindString(4, value.getDescription());
        if (value.getImageUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImageUrl());
        }
        // Bound as a plain number with no null branch, unlike the optional Integer fields further
        // down.
        stmt.bindLong(6, value.getDurationInSec());
        // The device id list is flattened to one text value by idListToString. The readers reverse
        // it with stringToIdList, so those two functions must stay inverse to each other for every
        // list that can be stored.
        final String _tmp = ExercisesTypeConverter.idListToString(value.getDeviceIds());
        // The converted text is bound without a null check, so idListToString must return non-null
        // text for any list an Exercise holds.
        stmt.bindString(7, _tmp);
        if (value.getDeviceGroupId() == null) {
          stmt.bindNull(8);
        } else {
          // The null test just above is what keeps this Integer from being unboxed while null on
          // its way into bindLong.
          stmt.bindLong(8, value.getDeviceGroupId());
        }
        final String _tmp_1 = ExercisesTypeConverter.idListToString(value.getAttachmentIds());
        stmt.bindString(9, _tmp_1);
        if (value.getZones() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getZones());
        }
        if (value.getZoneBoost() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getZoneBoost());
        }
        // This null test also protects __BleValmevoXSessionType_enumToString, whose switch cannot
        // take a null value.
        if (value.getValmevoXType() == null) {
          stmt.bindNull(12);
        } else {
          // The enum is stored as its constant name, for example CONTRAST as "CONTRAST". The read
          // side's stringToValmevoSessionType must accept exactly these names.
          final String _tmp_2 = __BleValmevoXSessionType_enumToString(value.getValmevoXType());
          stmt.bindString(12, _tmp_2);
        }
        if (value.getColdDuration() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getColdDuration());
        }
        if (value.getHotDuration() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getHotDuration());
        }
        if (value.getContrastCycles() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getContrastCycles());
        }
        if (value.getHotIntensity() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getHotIntensity());
        }
        if (value.getColdIntensity() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getColdIntensity());
        }
        // zone_pulsing and zone_pressure are stored in the same list text format as device_ids and
        // attachment_ids, so all four columns depend on the same pair of converter functions.
        final String _tmp_3 = ExercisesTypeConverter.idListToString(value.getZonePulsingData());
        stmt.bindString(18, _tmp_3);
        final String _tmp_4 = ExercisesTypeConverter.idListToString(value.getZonePressureData());
        stmt.bindString(19, _tmp_4);
      }
    };
    // The UPDATE text and the bind order below must match the insertion adapter column for column.
    // Parameter 20 is the only addition.
    this.__updateAdapterOfExercise = new EntityDeletionOrUpdateAdapter<Exercise>(__db) {
      @Override
      protected String createQuery() {
        // The row to change is found by parameter 20, the id the Exercise carries. Because
        // parameter 1 writes that same value, this statement never changes an id. OR REPLACE
        // deletes any other row the new values would clash with on a uniqueness constraint, so the
        // update goes ahead instead of failing.
        return "UPDATE OR REPLACE `exercise` SET `id` = ?,`name` = ?,`video_url` = ?,`description` = ?,`image_url` = ?,`duration_in_sec` = ?,`device_ids` = ?,`device_group_id` = ?,`attachment_ids` = ?,`zones` = ?,`zone_boost` = ?,`hypericex_type` = ?,`cold_duration` = ?,`hot_duration` = ?,`contrast_cycles` = ?,`hot_intensity` = ?,`cold_intensity` = ?,`zone_pulsing` = ?,`zone_pressure` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Exercise value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getName());
        if (value.getVideoUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVideoUrl());
        }
        stmt.bindString(4, value.getDescription());
        if (value.getImageUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImageUrl());
        }
        stmt.bindLong(6, value.getDurationInSec());
        final String _tmp = ExercisesTypeConverter.idListToString(value.getDeviceIds());
        stmt.bindString(7, _tmp);
        if (value.getDeviceGroupId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getDeviceGroupId());
        }
        final String _tmp_1 = ExercisesTypeConverter.idListToString(value.getAttachmentIds());
        stmt.bindString(9, _tmp_1);
        if (value.getZones() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getZones());
        }
        if (value.getZoneBoost() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getZoneBoost());
        }
        if (value.getValmevoXType() == null) {
          stmt.bindNull(12);
        } else {
          final String _tmp_2 = __BleValmevoXSessionType_enumToString(value.getValmevoXType());
          stmt.bindString(12, _tmp_2);
        }
        if (value.getColdDuration() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getColdDuration());
        }
        if (value.getHotDuration() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getHotDuration());
        }
        if (value.getContrastCycles() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getContrastCycles());
        }
        if (value.getHotIntensity() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getHotIntensity());
        }
        if (value.getColdIntensity() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getColdIntensity());
        }
        final String _tmp_3 = ExercisesTypeConverter.idListToString(value.getZonePulsingData());
        stmt.bindString(18, _tmp_3);
        final String _tmp_4 = ExercisesTypeConverter.idListToString(value.getZonePressureData());
        stmt.bindString(19, _tmp_4);
        // The id is bound a second time for the WHERE clause. An Exercise whose id matches no row
        // updates nothing and raises no error.
        stmt.bindLong(20, value.getId());
      }
    };
    // This statement takes no parameters, so the same compiled DELETE can be run again without
    // rebinding.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row of exercise is removed.
        final String _query = "DELETE FROM exercise";
        return _query;
      }
    };
  }

  /**
   * Inserts a whole list in one transaction through the insert-or-replace adapter.
   */
  @Override
  public Object save(final List<Exercise> exercises,
      final Continuation<? super Unit> $completion) {
    // The true argument makes Room run the callable in its transaction context. The suspend caller
    // resumes with Unit only after the transaction has ended.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // All exercises in the list share one transaction. If any insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back the whole batch, so
        // either every row is written or none is. An empty list commits a transaction that changes
        // nothing.
        __db.beginTransaction();
        try {
          __insertionAdapterOfExercise.insert(exercises);
          // This call must come after the last insert and before endTransaction. Marking success
          // earlier would commit partial work if a later step threw.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on success and on failure alike, so the transaction is never left open.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Takes the same insert-or-replace path as save but for one Exercise. A clash on a unique column
   * overwrites the stored row instead of failing.
   */
  @Override
  public Object addManual(final Exercise exercise,
      final Continuation<? super Unit> $completion) {
    // This runs in a transaction of its own, like save, so a failed insert leaves the table
    // unchanged.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfExercise.insert(exercise);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Writes every column of an existing row, chosen by the Exercise's id.
   */
  @Override
  public Object update(final Exercise exercise, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of changed rows, and the result is discarded here. Callers
          // therefore cannot tell whether a matching row existed.
          __updateAdapterOfExercise.handle(exercise);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Runs the interface's default clearAndSave body inside one transaction.
   */
  @Override
  public Object clearAndSave(final List<Exercise> exercises,
      final Continuation<? super Unit> $completion) {
    // withTransaction wraps the default body, reached through ExerciseDao.DefaultImpls with this
    // DAO as its receiver. The DAO calls that body makes join this outer transaction, so they
    // commit or roll back as one unit. __cont is the continuation for that inner suspend call.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ExerciseDao.DefaultImpls.clearAndSave(ExerciseDao_Impl.this, exercises, __cont), $completion);
  }

  @Override
  public Object clear(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction opens and released in the outer
        // finally. It is therefore handed back even when beginTransaction or the delete throws.
        // While one caller holds it, SharedSQLiteStatement gives a concurrent caller a separate
        // statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the count of deleted rows, which is ignored here. On an
            // empty table it deletes zero rows and still commits.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Releasing after endTransaction keeps the statement unavailable to others until its
          // delete has been committed or rolled back.
          __preparedStmtOfClear.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Streams the full table and emits a fresh list after each write to exercise.
   */
  @Override
  public Flow<List<Exercise>> load() {
    final String _sql = "SELECT * FROM exercise";
    // The SQL has no placeholders, so acquire is asked for 0 arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false runs the query outside a transaction. The table array names what the Flow watches:
    // each write to exercise, such as from save, update or clear, makes the callable run again and
    // emit a new list. Collecting the Flow also runs one query at the start.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"exercise"}, new Callable<List<Exercise>>() {
      @Override
      public List<Exercise> call() throws Exception {
        // Every run of this callable reuses the same _statement. That is why it is released in
        // finalize below rather than after each query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per query, before the row loop.
          // getColumnIndexOrThrow throws if the result lacks a column, for example after a schema
          // change renamed one.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfDurationInSec = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_in_sec");
          final int _cursorIndexOfDeviceIds = CursorUtil.getColumnIndexOrThrow(_cursor, "device_ids");
          final int _cursorIndexOfDeviceGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_group_id");
          final int _cursorIndexOfAttachmentIds = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_ids");
          final int _cursorIndexOfZones = CursorUtil.getColumnIndexOrThrow(_cursor, "zones");
          final int _cursorIndexOfZoneBoost = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_boost");
          // The session type lives in the column hypericex_type, while the model calls it
          // ValmevoXType. The SQL and this lookup use the column name.
          final int _cursorIndexOfValmevoXType = CursorUtil.getColumnIndexOrThrow(_cursor, "hypericex_type");
          final int _cursorIndexOfColdDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "cold_duration");
          final int _cursorIndexOfHotDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "hot_duration");
          final int _cursorIndexOfContrastCycles = CursorUtil.getColumnIndexOrThrow(_cursor, "contrast_cycles");
          final int _cursorIndexOfHotIntensity = CursorUtil.getColumnIndexOrThrow(_cursor, "hot_intensity");
          final int _cursorIndexOfColdIntensity = CursorUtil.getColumnIndexOrThrow(_cursor, "cold_intensity");
          final int _cursorIndexOfZonePulsingData = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_pulsing");
          final int _cursorIndexOfZonePressureData = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_pressure");
          // The list is presized from getCount so it does not grow while rows are added. With no
          // rows the Flow emits an empty list, not null.
          final List<Exercise> _result = new ArrayList<Exercise>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final int _tmpId;
            // id is read with getInt although it was written with bindLong. A stored value must
            // fit in an int to read back unchanged.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpVideoUrl;
            if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
              _tmpVideoUrl = null;
            } else {
              _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
            }
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final int _tmpDurationInSec;
            _tmpDurationInSec = _cursor.getInt(_cursorIndexOfDurationInSec);
            final List<Integer> _tmpDeviceIds;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDeviceIds);
            // The raw text goes to stringToIdList without an isNull check, so the converter must
            // handle whatever the column holds.
            _tmpDeviceIds = ExercisesTypeConverter.INSTANCE.stringToIdList(_tmp);
            final Integer _tmpDeviceGroupId;
            if (_cursor.isNull(_cursorIndexOfDeviceGroupId)) {
              _tmpDeviceGroupId = null;
            } else {
              _tmpDeviceGroupId = _cursor.getInt(_cursorIndexOfDeviceGroupId);
            }
            final List<Integer> _tmpAttachmentIds;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfAttachmentIds);
            _tmpAttachmentIds = ExercisesTypeConverter.INSTANCE.stringToIdList(_tmp_1);
            final Integer _tmpZones;
            if (_cursor.isNull(_cursorIndexOfZones)) {
              _tmpZones = null;
            } else {
              _tmpZones = _cursor.getInt(_cursorIndexOfZones);
            }
            final Integer _tmpZoneBoost;
            if (_cursor.isNull(_cursorIndexOfZoneBoost)) {
              _tmpZoneBoost = null;
            } else {
              _tmpZoneBoost = _cursor.getInt(_cursorIndexOfZoneBoost);
            }
            final BleValmevoXSessionType _tmpValmevoXType;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfValmevoXType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfValmevoXType);
            }
            // Unlike the other nullable columns, the type is passed to stringToValmevoSessionType
            // even when the column is NULL, as a null string. The converter decides what a missing
            // type becomes.
            _tmpValmevoXType = ExercisesTypeConverter.INSTANCE.stringToValmevoSessionType(_tmp_2);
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
            final Integer _tmpHotIntensity;
            if (_cursor.isNull(_cursorIndexOfHotIntensity)) {
              _tmpHotIntensity = null;
            } else {
              _tmpHotIntensity = _cursor.getInt(_cursorIndexOfHotIntensity);
            }
            final Integer _tmpColdIntensity;
            if (_cursor.isNull(_cursorIndexOfColdIntensity)) {
              _tmpColdIntensity = null;
            } else {
              _tmpColdIntensity = _cursor.getInt(_cursorIndexOfColdIntensity);
            }
            final List<Integer> _tmpZonePulsingData;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfZonePulsingData);
            _tmpZonePulsingData = ExercisesTypeConverter.INSTANCE.stringToIdList(_tmp_3);
            final List<Integer> _tmpZonePressureData;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfZonePressureData);
            _tmpZonePressureData = ExercisesTypeConverter.INSTANCE.stringToIdList(_tmp_4);
            // The arguments follow the order of the Exercise constructor, which matches the INSERT
            // column order. Reordering that constructor means changing this call and the matching
            // ones in loadById and loadByIds.
            _result.add(new Exercise(_tmpId,_tmpName,_tmpVideoUrl,_tmpDescription,_tmpImageUrl,_tmpDurationInSec,_tmpDeviceIds,_tmpDeviceGroupId,_tmpAttachmentIds,_tmpZones,_tmpZoneBoost,_tmpValmevoXType,_tmpColdDuration,_tmpHotDuration,_tmpContrastCycles,_tmpHotIntensity,_tmpColdIntensity,_tmpZonePulsingData,_tmpZonePressureData));
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a converter throws partway through the
          // rows.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when the callable object is collected. The Flow may still
        // need it for later queries, so releasing it after one query would break the next one.
        _statement.release();
      }
    });
  }

  /**
   * Reads one Exercise by id, once, with no observation of later changes.
   */
  @Override
  public Object loadById(final int id, final Continuation<? super Exercise> $completion) {
    final String _sql = "SELECT * FROM exercise WHERE id=?";
    // There is one placeholder, so acquire is asked for 1 argument. The id is bound as a long
    // before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The signal ties the query to the coroutine: cancelling the caller cancels the signal, which
    // can stop a query that is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: this read opens no transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Exercise>() {
      @Override
      public Exercise call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfDurationInSec = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_in_sec");
          final int _cursorIndexOfDeviceIds = CursorUtil.getColumnIndexOrThrow(_cursor, "device_ids");
          final int _cursorIndexOfDeviceGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_group_id");
          final int _cursorIndexOfAttachmentIds = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_ids");
          final int _cursorIndexOfZones = CursorUtil.getColumnIndexOrThrow(_cursor, "zones");
          final int _cursorIndexOfZoneBoost = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_boost");
          final int _cursorIndexOfValmevoXType = CursorUtil.getColumnIndexOrThrow(_cursor, "hypericex_type");
          final int _cursorIndexOfColdDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "cold_duration");
          final int _cursorIndexOfHotDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "hot_duration");
          final int _cursorIndexOfContrastCycles = CursorUtil.getColumnIndexOrThrow(_cursor, "contrast_cycles");
          final int _cursorIndexOfHotIntensity = CursorUtil.getColumnIndexOrThrow(_cursor, "hot_intensity");
          final int _cursorIndexOfColdIntensity = CursorUtil.getColumnIndexOrThrow(_cursor, "cold_intensity");
          final int _cursorIndexOfZonePulsingData = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_pulsing");
          final int _cursorIndexOfZonePressureData = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_pressure");
          final Exercise _result;
          // Only the first row is read. When id is unique there is at most one row, and no row
          // makes the result null.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpVideoUrl;
            if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
              _tmpVideoUrl = null;
            } else {
              _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
            }
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final int _tmpDurationInSec;
            _tmpDurationInSec = _cursor.getInt(_cursorIndexOfDurationInSec);
            final List<Integer> _tmpDeviceIds;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDeviceIds);
            _tmpDeviceIds = ExercisesTypeConverter.INSTANCE.stringToIdList(_tmp);
            final Integer _tmpDeviceGroupId;
            if (_cursor.isNull(_cursorIndexOfDeviceGroupId)) {
              _tmpDeviceGroupId = null;
            } else {
              _tmpDeviceGroupId = _cursor.getInt(_cursorIndexOfDeviceGroupId);
            }
            final List<Integer> _tmpAttachmentIds;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfAttachmentIds);
            _tmpAttachmentIds = ExercisesTypeConverter.INSTANCE.stringToIdList(_tmp_1);
            final Integer _tmpZones;
            if (_cursor.isNull(_cursorIndexOfZones)) {
              _tmpZones = null;
            } else {
              _tmpZones = _cursor.getInt(_cursorIndexOfZones);
            }
            final Integer _tmpZoneBoost;
            if (_cursor.isNull(_cursorIndexOfZoneBoost)) {
              _tmpZoneBoost = null;
            } else {
              _tmpZoneBoost = _cursor.getInt(_cursorIndexOfZoneBoost);
            }
            final BleValmevoXSessionType _tmpValmevoXType;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfValmevoXType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfValmevoXType);
            }
            _tmpValmevoXType = ExercisesTypeConverter.INSTANCE.stringToValmevoSessionType(_tmp_2);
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
            final Integer _tmpHotIntensity;
            if (_cursor.isNull(_cursorIndexOfHotIntensity)) {
              _tmpHotIntensity = null;
            } else {
              _tmpHotIntensity = _cursor.getInt(_cursorIndexOfHotIntensity);
            }
            final Integer _tmpColdIntensity;
            if (_cursor.isNull(_cursorIndexOfColdIntensity)) {
              _tmpColdIntensity = null;
            } else {
              _tmpColdIntensity = _cursor.getInt(_cursorIndexOfColdIntensity);
            }
            final List<Integer> _tmpZonePulsingData;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfZonePulsingData);
            _tmpZonePulsingData = ExercisesTypeConverter.INSTANCE.stringToIdList(_tmp_3);
            final List<Integer> _tmpZonePressureData;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfZonePressureData);
            _tmpZonePressureData = ExercisesTypeConverter.INSTANCE.stringToIdList(_tmp_4);
            _result = new Exercise(_tmpId,_tmpName,_tmpVideoUrl,_tmpDescription,_tmpImageUrl,_tmpDurationInSec,_tmpDeviceIds,_tmpDeviceGroupId,_tmpAttachmentIds,_tmpZones,_tmpZoneBoost,_tmpValmevoXType,_tmpColdDuration,_tmpHotDuration,_tmpContrastCycles,_tmpHotIntensity,_tmpColdIntensity,_tmpZonePulsingData,_tmpZonePressureData);
          } else {
            // The suspend function resumes with null, so Kotlin callers see a missing id as a null
            // Exercise.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike load, this query runs only once, so its statement can be released as soon as
          // the cursor is closed.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Streams the exercises whose ids appear in the given list, emitting again after writes to
   * exercise.
   */
  @Override
  public Flow<List<Exercise>> loadByIds(final List<Integer> ids) {
    // The SQL is built on each call because the IN list needs one placeholder per id.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM exercise WHERE id IN (");
    final int _inputSize = ids.size();
    // For ids [4, 7, 9] the text becomes SELECT * FROM exercise WHERE id IN (?,?,?), and the loop
    // below binds 4, 7 and 9 to parameters 1, 2 and 3. An empty list gives IN (), which SQLite
    // treats as an empty set, so the Flow emits empty lists.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The IN list is the query's only source of arguments, so the argument count equals the number
    // of ids.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Each element is unboxed to int, so a null element throws NullPointerException before any
    // query runs. Values are bound here, so changing the list after the call does not change what
    // the Flow queries. A duplicate id is bound twice, but a matching row is returned once, since
    // IN only tests membership.
    for (int _item : ids) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Observed the same way as load: each write to exercise runs the query again with the ids
    // bound above. The SQL has no ORDER BY, so rows come in no guaranteed order, and ids with no
    // row are simply absent.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"exercise"}, new Callable<List<Exercise>>() {
      @Override
      public List<Exercise> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfDurationInSec = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_in_sec");
          final int _cursorIndexOfDeviceIds = CursorUtil.getColumnIndexOrThrow(_cursor, "device_ids");
          final int _cursorIndexOfDeviceGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_group_id");
          final int _cursorIndexOfAttachmentIds = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_ids");
          final int _cursorIndexOfZones = CursorUtil.getColumnIndexOrThrow(_cursor, "zones");
          final int _cursorIndexOfZoneBoost = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_boost");
          final int _cursorIndexOfValmevoXType = CursorUtil.getColumnIndexOrThrow(_cursor, "hypericex_type");
          final int _cursorIndexOfColdDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "cold_duration");
          final int _cursorIndexOfHotDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "hot_duration");
          final int _cursorIndexOfContrastCycles = CursorUtil.getColumnIndexOrThrow(_cursor, "contrast_cycles");
          final int _cursorIndexOfHotIntensity = CursorUtil.getColumnIndexOrThrow(_cursor, "hot_intensity");
          final int _cursorIndexOfColdIntensity = CursorUtil.getColumnIndexOrThrow(_cursor, "cold_intensity");
          final int _cursorIndexOfZonePulsingData = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_pulsing");
          final int _cursorIndexOfZonePressureData = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_pressure");
          final List<Exercise> _result = new ArrayList<Exercise>(_cursor.getCount());
          // The row mapping repeats the one in load and loadById. A change to how any column is
          // read must be made in all three.
          while(_cursor.moveToNext()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpVideoUrl;
            if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
              _tmpVideoUrl = null;
            } else {
              _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
            }
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final int _tmpDurationInSec;
            _tmpDurationInSec = _cursor.getInt(_cursorIndexOfDurationInSec);
            final List<Integer> _tmpDeviceIds;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDeviceIds);
            _tmpDeviceIds = ExercisesTypeConverter.INSTANCE.stringToIdList(_tmp);
            final Integer _tmpDeviceGroupId;
            if (_cursor.isNull(_cursorIndexOfDeviceGroupId)) {
              _tmpDeviceGroupId = null;
            } else {
              _tmpDeviceGroupId = _cursor.getInt(_cursorIndexOfDeviceGroupId);
            }
            final List<Integer> _tmpAttachmentIds;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfAttachmentIds);
            _tmpAttachmentIds = ExercisesTypeConverter.INSTANCE.stringToIdList(_tmp_1);
            final Integer _tmpZones;
            if (_cursor.isNull(_cursorIndexOfZones)) {
              _tmpZones = null;
            } else {
              _tmpZones = _cursor.getInt(_cursorIndexOfZones);
            }
            final Integer _tmpZoneBoost;
            if (_cursor.isNull(_cursorIndexOfZoneBoost)) {
              _tmpZoneBoost = null;
            } else {
              _tmpZoneBoost = _cursor.getInt(_cursorIndexOfZoneBoost);
            }
            final BleValmevoXSessionType _tmpValmevoXType;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfValmevoXType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfValmevoXType);
            }
            _tmpValmevoXType = ExercisesTypeConverter.INSTANCE.stringToValmevoSessionType(_tmp_2);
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
            final Integer _tmpHotIntensity;
            if (_cursor.isNull(_cursorIndexOfHotIntensity)) {
              _tmpHotIntensity = null;
            } else {
              _tmpHotIntensity = _cursor.getInt(_cursorIndexOfHotIntensity);
            }
            final Integer _tmpColdIntensity;
            if (_cursor.isNull(_cursorIndexOfColdIntensity)) {
              _tmpColdIntensity = null;
            } else {
              _tmpColdIntensity = _cursor.getInt(_cursorIndexOfColdIntensity);
            }
            final List<Integer> _tmpZonePulsingData;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfZonePulsingData);
            _tmpZonePulsingData = ExercisesTypeConverter.INSTANCE.stringToIdList(_tmp_3);
            final List<Integer> _tmpZonePressureData;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfZonePressureData);
            _tmpZonePressureData = ExercisesTypeConverter.INSTANCE.stringToIdList(_tmp_4);
            _result.add(new Exercise(_tmpId,_tmpName,_tmpVideoUrl,_tmpDescription,_tmpImageUrl,_tmpDurationInSec,_tmpDeviceIds,_tmpDeviceGroupId,_tmpAttachmentIds,_tmpZones,_tmpZoneBoost,_tmpValmevoXType,_tmpColdDuration,_tmpHotDuration,_tmpContrastCycles,_tmpHotIntensity,_tmpColdIntensity,_tmpZonePulsingData,_tmpZonePressureData));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when the callable is collected, for the same reason as in
        // load: later queries still need it.
        _statement.release();
      }
    });
  }

  /**
   * Reports that no converter instances have to be supplied to the database.
   * ExercisesTypeConverter is used directly, through static calls when writing and its INSTANCE
   * when reading.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Turns a non-null constant into its name as text. Both bind methods check getValmevoXType for
   * null first, because a switch on a null enum throws NullPointerException.
   */
  private String __BleValmevoXSessionType_enumToString(final BleValmevoXSessionType _value) {
    switch (_value) {
      case HOT: return "HOT";
      case COLD: return "COLD";
      case CONTRAST: return "CONTRAST";
      case NOT_SET: return "NOT_SET";
      // A constant added to BleValmevoXSessionType without a matching case reaches this branch,
      // so saving an exercise of that type throws instead of storing it.
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }
}
