/*
 * Stores and reads a single user record in the SQLite `user` table through Room, with suspend
 * writes and both observed and one-shot reads. The constructor builds two reusable statement
 * holders over the shared RoomDatabase: an insert-or-replace adapter that binds all 29 User
 * fields, and a delete-all statement. save and clear run those holders inside a write transaction
 * through CoroutinesRoom.execute. load and hasUser return Flows that re-run their query whenever
 * the `user` table changes, while loadDirectly runs the same row query once and can be cancelled.
 * Each read maps only the first row back into a User by column name, turning the gender, language,
 * date and id-list columns back into objects with the two type converters.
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

import com.jaldetia.valmevo.data.db.CommonTypeConverter;
import com.jaldetia.valmevo.data.db.UserTypeConverter;
import com.jaldetia.valmevo.data.model.Language;
import com.jaldetia.valmevo.data.model.User;
import com.jaldetia.valmevo.data.model.UserGender;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Unchecked and deprecation warnings are silenced for the whole class, so new code added here will
 * not show them either.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  // Database shared by every query and write below; the constructor's statement holders are bound
  // to it, so they must never outlive or be moved to another database.
  private final RoomDatabase __db;

  // Reusable insert holder whose bind step maps a User onto the 29 placeholders of the INSERT OR
  // REPLACE statement built below.
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  // Reusable holder for the delete-all statement; clear must acquire it and release it every time
  // so that later calls can reuse the compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  // Only builds the two statement holders; no SQL runs until save, clear or a read is called.
  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE makes save an upsert: a row that breaks a primary-key or unique constraint is
        // deleted and the new one is written, so saving the same user twice leaves one row, not an
        // error. The column list order fixes the placeholder indexes that bind uses, so a column
        // added here needs a matching bind call at the right position.
        return "INSERT OR REPLACE INTO `user` (`id`,`facebook_id`,`google_id`,`apple_id`,`strava_id`,`garmin_connected`,`google_fit_connected`,`email`,`is_password_set`,`profile_picture`,`general_reminders`,`apple_health_reminders`,`strava_reminders`,`garmin_reminders`,`google_fit_reminders`,`weekly_summaries`,`promotional_newsletters`,`first_name`,`last_name`,`gender`,`birthday`,`sport_ids`,`device_ids`,`device_group_ids`,`language`,`height`,`weight`,`decay_rate_modifier`,`onboarding_passed`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder indexes start at 1 and follow the column list of createQuery: 1 is id and 29
      // is onboarding_passed. Nullable fields bind SQL NULL when they are null, and the other
      // fields are bound without a check.
      @Override
      protected void bind(SupportSQLiteStatement stmt, User value) {
        // The id is an int widened to a long; any int value fits.
        stmt.bindLong(1, value.getId());
        // This null check and those like it are needed because bindString with a null value is not
        // the way to store NULL; bindNull is used for those fields.
        if (value.getFacebookId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFacebookId());
        }
        if (value.getGoogleId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGoogleId());
        }
        if (value.getAppleId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAppleId());
        }
        if (value.getStravaId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStravaId());
        }
        // Booleans are stored as integers, true as 1 and false as 0; a User with Garmin connected
        // binds 1 at index 6. The read paths turn these back with != 0.
        final int _tmp = value.getGarminConnected() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1 = value.getGoogleFitConnected() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        // Email is bound with no null check, so the User must always carry an email when it is
        // saved.
        stmt.bindString(8, value.getEmail());
        final int _tmp_2 = value.isPasswordSet() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        if (value.getProfilePicture() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getProfilePicture());
        }
        final int _tmp_3 = value.getGeneralReminders() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        final int _tmp_4 = value.getAppleHealthReminders() ? 1 : 0;
        stmt.bindLong(12, _tmp_4);
        final int _tmp_5 = value.getStravaReminders() ? 1 : 0;
        stmt.bindLong(13, _tmp_5);
        final int _tmp_6 = value.getGarminReminders() ? 1 : 0;
        stmt.bindLong(14, _tmp_6);
        final int _tmp_7 = value.getGoogleFitReminders() ? 1 : 0;
        stmt.bindLong(15, _tmp_7);
        final int _tmp_8 = value.getWeeklySummaries() ? 1 : 0;
        stmt.bindLong(16, _tmp_8);
        final int _tmp_9 = value.getPromotionalNewsletters() ? 1 : 0;
        stmt.bindLong(17, _tmp_9);
        if (value.getFirstName() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getLastName());
        }
        // Gender goes through the converter first, and it is the converter's result that is
        // checked for null, so a converter that returns null for some gender leaves the column
        // NULL.
        final String _tmp_10 = UserTypeConverter.INSTANCE.genderToString(value.getGender());
        if (_tmp_10 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_10);
        }
        // The birthday is turned into a string by the shared converter; a null result from the
        // converter is written as NULL.
        final String _tmp_11 = CommonTypeConverter.INSTANCE.dateToString(value.getBirthday());
        if (_tmp_11 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_11);
        }
        // The sport, device and device-group id lists are turned into strings and bound with no
        // null check, so idListToString has to return a non-null string for every list saved here.
        final String _tmp_12 = UserTypeConverter.INSTANCE.idListToString(value.getSportIds());
        stmt.bindString(22, _tmp_12);
        final String _tmp_13 = UserTypeConverter.INSTANCE.idListToString(value.getDeviceIds());
        stmt.bindString(23, _tmp_13);
        final String _tmp_14 = UserTypeConverter.INSTANCE.idListToString(value.getDeviceGroupIds());
        stmt.bindString(24, _tmp_14);
        // Language follows the same pattern as gender: convert first, then bind NULL if the
        // converted string is null.
        final String _tmp_15 = UserTypeConverter.INSTANCE.languageToString(value.getLanguage());
        if (_tmp_15 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_15);
        }
        // Height and weight come back as boxed numbers; a non-null value is unboxed and written
        // with bindDouble, so a height of 180.5 is stored as the double 180.5.
        if (value.getHeight() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindDouble(26, value.getHeight());
        }
        if (value.getWeight() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindDouble(27, value.getWeight());
        }
        // The decay rate modifier is nullable as well and is stored as a double, or as NULL when
        // it is missing.
        if (value.getDecayRateModifier() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindDouble(28, value.getDecayRateModifier());
        }
        // The onboarding flag is the last placeholder, 29; the count of bind calls must always
        // equal the 29 question marks in the statement.
        final int _tmp_16 = value.getOnboardingPassed() ? 1 : 0;
        stmt.bindLong(29, _tmp_16);
      }
    };
    // A shared statement is compiled once and handed out again by acquire, which saves clear from
    // preparing the DELETE each time.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every row in `user` is deleted, not only the first one that the reads
        // return.
        final String _query = "DELETE FROM user";
        return _query;
      }
    };
  }

  // Suspends until the user row is written; the true argument marks the block as a write
  // transaction so Room runs it on its transaction executor and not on the caller's thread.
  @Override
  public Object save(final User user, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The insert runs inside an explicit transaction: setTransactionSuccessful marks it for
        // commit, and if insert throws, that line is skipped and endTransaction in finally rolls
        // back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfUser.insert(user);
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is the value a Kotlin suspend function returning Unit completes with.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Suspends until every row in `user` has been deleted; the Flows from load and hasUser see the
  // table change and emit null and false.
  @Override
  public Object clear(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction opens, and its release sits in the
        // outer finally, so it is returned to the holder even when beginTransaction or the delete
        // throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        try {
          __db.beginTransaction();
          try {
            // The number of deleted rows that executeUpdateDelete returns is dropped; clear
            // completes the same way on an empty table as on a full one.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            // Ends the transaction first: it commits if setTransactionSuccessful ran and rolls
            // back otherwise. Only after that does the outer finally release the statement.
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClear.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns a Flow that runs the query when collected and runs it again each time the `user` table
  // is invalidated, emitting the first row as a User, or null when the table is empty.
  @Override
  public Flow<User> load() {
    // LIMIT 1 with no ORDER BY picks whichever row SQLite returns first, so the code treats the
    // table as holding one user.
    final String _sql = "SELECT * FROM user LIMIT 1";
    // The query is acquired once per load call and shared by every re-run of the callable below,
    // which is why it is not released inside call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means no transaction is opened for the read, and the "user" array names the table
    // whose changes make the Flow re-query.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"user"}, new Callable<User>() {
      @Override
      public User call() throws Exception {
        // No cancellation signal is passed, so a query that has started runs to its end even if
        // the collector cancels.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, not by position, because SELECT * gives the table's own
          // column order; getColumnIndexOrThrow throws IllegalArgumentException if a column is
          // missing, for example after a schema change that was not migrated.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFacebookId = CursorUtil.getColumnIndexOrThrow(_cursor, "facebook_id");
          final int _cursorIndexOfGoogleId = CursorUtil.getColumnIndexOrThrow(_cursor, "google_id");
          final int _cursorIndexOfAppleId = CursorUtil.getColumnIndexOrThrow(_cursor, "apple_id");
          final int _cursorIndexOfStravaId = CursorUtil.getColumnIndexOrThrow(_cursor, "strava_id");
          final int _cursorIndexOfGarminConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "garmin_connected");
          final int _cursorIndexOfGoogleFitConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "google_fit_connected");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfPasswordSet = CursorUtil.getColumnIndexOrThrow(_cursor, "is_password_set");
          final int _cursorIndexOfProfilePicture = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_picture");
          final int _cursorIndexOfGeneralReminders = CursorUtil.getColumnIndexOrThrow(_cursor, "general_reminders");
          final int _cursorIndexOfAppleHealthReminders = CursorUtil.getColumnIndexOrThrow(_cursor, "apple_health_reminders");
          final int _cursorIndexOfStravaReminders = CursorUtil.getColumnIndexOrThrow(_cursor, "strava_reminders");
          final int _cursorIndexOfGarminReminders = CursorUtil.getColumnIndexOrThrow(_cursor, "garmin_reminders");
          final int _cursorIndexOfGoogleFitReminders = CursorUtil.getColumnIndexOrThrow(_cursor, "google_fit_reminders");
          final int _cursorIndexOfWeeklySummaries = CursorUtil.getColumnIndexOrThrow(_cursor, "weekly_summaries");
          final int _cursorIndexOfPromotionalNewsletters = CursorUtil.getColumnIndexOrThrow(_cursor, "promotional_newsletters");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
          final int _cursorIndexOfSportIds = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_ids");
          final int _cursorIndexOfDeviceIds = CursorUtil.getColumnIndexOrThrow(_cursor, "device_ids");
          final int _cursorIndexOfDeviceGroupIds = CursorUtil.getColumnIndexOrThrow(_cursor, "device_group_ids");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfDecayRateModifier = CursorUtil.getColumnIndexOrThrow(_cursor, "decay_rate_modifier");
          final int _cursorIndexOfOnboardingPassed = CursorUtil.getColumnIndexOrThrow(_cursor, "onboarding_passed");
          final User _result;
          // moveToFirst is false when the table is empty, which gives the null result below; when
          // it is true, only this first row is read.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpFacebookId;
            // isNull is checked before getString so that a NULL column becomes a Java null and not
            // a value made by the cursor.
            if (_cursor.isNull(_cursorIndexOfFacebookId)) {
              _tmpFacebookId = null;
            } else {
              _tmpFacebookId = _cursor.getString(_cursorIndexOfFacebookId);
            }
            final String _tmpGoogleId;
            if (_cursor.isNull(_cursorIndexOfGoogleId)) {
              _tmpGoogleId = null;
            } else {
              _tmpGoogleId = _cursor.getString(_cursorIndexOfGoogleId);
            }
            final String _tmpAppleId;
            if (_cursor.isNull(_cursorIndexOfAppleId)) {
              _tmpAppleId = null;
            } else {
              _tmpAppleId = _cursor.getString(_cursorIndexOfAppleId);
            }
            final String _tmpStravaId;
            if (_cursor.isNull(_cursorIndexOfStravaId)) {
              _tmpStravaId = null;
            } else {
              _tmpStravaId = _cursor.getString(_cursorIndexOfStravaId);
            }
            final boolean _tmpGarminConnected;
            final int _tmp;
            // A stored flag is true for any non-zero integer, so a stored 2 reads back as true,
            // and only 0 reads as false.
            _tmp = _cursor.getInt(_cursorIndexOfGarminConnected);
            _tmpGarminConnected = _tmp != 0;
            final boolean _tmpGoogleFitConnected;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfGoogleFitConnected);
            _tmpGoogleFitConnected = _tmp_1 != 0;
            final String _tmpEmail;
            // Email is read with no isNull check, which matches the save side, where it is bound
            // with no null check.
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final boolean _tmpIsPasswordSet;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfPasswordSet);
            _tmpIsPasswordSet = _tmp_2 != 0;
            final String _tmpProfilePicture;
            if (_cursor.isNull(_cursorIndexOfProfilePicture)) {
              _tmpProfilePicture = null;
            } else {
              _tmpProfilePicture = _cursor.getString(_cursorIndexOfProfilePicture);
            }
            final boolean _tmpGeneralReminders;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfGeneralReminders);
            _tmpGeneralReminders = _tmp_3 != 0;
            final boolean _tmpAppleHealthReminders;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfAppleHealthReminders);
            _tmpAppleHealthReminders = _tmp_4 != 0;
            final boolean _tmpStravaReminders;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfStravaReminders);
            _tmpStravaReminders = _tmp_5 != 0;
            final boolean _tmpGarminReminders;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfGarminReminders);
            _tmpGarminReminders = _tmp_6 != 0;
            final boolean _tmpGoogleFitReminders;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfGoogleFitReminders);
            _tmpGoogleFitReminders = _tmp_7 != 0;
            final boolean _tmpWeeklySummaries;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfWeeklySummaries);
            _tmpWeeklySummaries = _tmp_8 != 0;
            final boolean _tmpPromotionalNewsletters;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfPromotionalNewsletters);
            _tmpPromotionalNewsletters = _tmp_9 != 0;
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final UserGender _tmpGender;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfGender);
            }
            // The converter sees only non-null strings, so a NULL gender column gives a null
            // gender without calling stringToGender.
            if (_tmp_10 == null) {
              _tmpGender = null;
            } else {
              _tmpGender = UserTypeConverter.INSTANCE.stringToGender(_tmp_10);
            }
            final Date _tmpBirthday;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfBirthday)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfBirthday);
            }
            // Unlike gender, the birthday converter is called even when the column is NULL, so
            // stringToDate receives null and decides what an absent birthday becomes.
            _tmpBirthday = CommonTypeConverter.INSTANCE.stringToDate(_tmp_11);
            final List<Integer> _tmpSportIds;
            final String _tmp_12;
            // The id-list columns are read with no isNull check and passed straight to
            // stringToIdList, the reverse of idListToString on the save side.
            _tmp_12 = _cursor.getString(_cursorIndexOfSportIds);
            _tmpSportIds = UserTypeConverter.INSTANCE.stringToIdList(_tmp_12);
            final List<Integer> _tmpDeviceIds;
            final String _tmp_13;
            _tmp_13 = _cursor.getString(_cursorIndexOfDeviceIds);
            _tmpDeviceIds = UserTypeConverter.INSTANCE.stringToIdList(_tmp_13);
            final List<Integer> _tmpDeviceGroupIds;
            final String _tmp_14;
            _tmp_14 = _cursor.getString(_cursorIndexOfDeviceGroupIds);
            _tmpDeviceGroupIds = UserTypeConverter.INSTANCE.stringToIdList(_tmp_14);
            final Language _tmpLanguage;
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfLanguage);
            }
            if (_tmp_15 == null) {
              _tmpLanguage = null;
            } else {
              // As with gender, a NULL language column gives null and only a stored string reaches
              // stringToLanguage.
              _tmpLanguage = UserTypeConverter.INSTANCE.stringToLanguage(_tmp_15);
            }
            final Float _tmpHeight;
            if (_cursor.isNull(_cursorIndexOfHeight)) {
              _tmpHeight = null;
            } else {
              // Height and weight are stored as doubles but read with getFloat, so each is
              // narrowed back to a float; 180.5 round-trips exactly, while a value that needs
              // double precision does not.
              _tmpHeight = _cursor.getFloat(_cursorIndexOfHeight);
            }
            final Float _tmpWeight;
            if (_cursor.isNull(_cursorIndexOfWeight)) {
              _tmpWeight = null;
            } else {
              _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
            }
            final Double _tmpDecayRateModifier;
            if (_cursor.isNull(_cursorIndexOfDecayRateModifier)) {
              _tmpDecayRateModifier = null;
            } else {
              // The decay rate modifier is read with getDouble, so it keeps full double precision
              // when read back.
              _tmpDecayRateModifier = _cursor.getDouble(_cursorIndexOfDecayRateModifier);
            }
            final boolean _tmpOnboardingPassed;
            final int _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfOnboardingPassed);
            _tmpOnboardingPassed = _tmp_16 != 0;
            // The constructor arguments follow the User constructor's parameter order, not the
            // column order, so both must change together when a field is added.
            _result = new User(_tmpId,_tmpFacebookId,_tmpGoogleId,_tmpAppleId,_tmpStravaId,_tmpGarminConnected,_tmpGoogleFitConnected,_tmpEmail,_tmpIsPasswordSet,_tmpProfilePicture,_tmpGeneralReminders,_tmpAppleHealthReminders,_tmpStravaReminders,_tmpGarminReminders,_tmpGoogleFitReminders,_tmpWeeklySummaries,_tmpPromotionalNewsletters,_tmpFirstName,_tmpLastName,_tmpGender,_tmpBirthday,_tmpSportIds,_tmpDeviceIds,_tmpDeviceGroupIds,_tmpLanguage,_tmpHeight,_tmpWeight,_tmpDecayRateModifier,_tmpOnboardingPassed);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including when a column lookup or converter
          // throws, so no cursor stays open between Flow emissions.
          _cursor.close();
        }
      }

      // The shared query is released only when this callable is garbage-collected, since the Flow
      // may re-run call at any time while it is alive.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reads the first user row once, with no observation, and suspends until the result is ready; it
  // completes with null when the table is empty.
  @Override
  public Object loadDirectly(final Continuation<? super User> $completion) {
    final String _sql = "SELECT * FROM user LIMIT 1";
    // Here the query is acquired for a single run, so it is released in the finally below, right
    // after that run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets the database query stop partway if the calling coroutine is cancelled, which
    // load's Flow query cannot do.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read runs outside a write transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<User>() {
      @Override
      public User call() throws Exception {
        // Passing the cancellation signal into the query is what ties a running read to coroutine
        // cancellation.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // The column lookups repeat those of load, so a rename in the table has to be made in
          // both methods.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFacebookId = CursorUtil.getColumnIndexOrThrow(_cursor, "facebook_id");
          final int _cursorIndexOfGoogleId = CursorUtil.getColumnIndexOrThrow(_cursor, "google_id");
          final int _cursorIndexOfAppleId = CursorUtil.getColumnIndexOrThrow(_cursor, "apple_id");
          final int _cursorIndexOfStravaId = CursorUtil.getColumnIndexOrThrow(_cursor, "strava_id");
          final int _cursorIndexOfGarminConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "garmin_connected");
          final int _cursorIndexOfGoogleFitConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "google_fit_connected");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfPasswordSet = CursorUtil.getColumnIndexOrThrow(_cursor, "is_password_set");
          final int _cursorIndexOfProfilePicture = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_picture");
          final int _cursorIndexOfGeneralReminders = CursorUtil.getColumnIndexOrThrow(_cursor, "general_reminders");
          final int _cursorIndexOfAppleHealthReminders = CursorUtil.getColumnIndexOrThrow(_cursor, "apple_health_reminders");
          final int _cursorIndexOfStravaReminders = CursorUtil.getColumnIndexOrThrow(_cursor, "strava_reminders");
          final int _cursorIndexOfGarminReminders = CursorUtil.getColumnIndexOrThrow(_cursor, "garmin_reminders");
          final int _cursorIndexOfGoogleFitReminders = CursorUtil.getColumnIndexOrThrow(_cursor, "google_fit_reminders");
          final int _cursorIndexOfWeeklySummaries = CursorUtil.getColumnIndexOrThrow(_cursor, "weekly_summaries");
          final int _cursorIndexOfPromotionalNewsletters = CursorUtil.getColumnIndexOrThrow(_cursor, "promotional_newsletters");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
          final int _cursorIndexOfSportIds = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_ids");
          final int _cursorIndexOfDeviceIds = CursorUtil.getColumnIndexOrThrow(_cursor, "device_ids");
          final int _cursorIndexOfDeviceGroupIds = CursorUtil.getColumnIndexOrThrow(_cursor, "device_group_ids");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfDecayRateModifier = CursorUtil.getColumnIndexOrThrow(_cursor, "decay_rate_modifier");
          final int _cursorIndexOfOnboardingPassed = CursorUtil.getColumnIndexOrThrow(_cursor, "onboarding_passed");
          final User _result;
          // On an empty table moveToFirst is false and the method completes with null, the same
          // result load emits.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpFacebookId;
            if (_cursor.isNull(_cursorIndexOfFacebookId)) {
              _tmpFacebookId = null;
            } else {
              _tmpFacebookId = _cursor.getString(_cursorIndexOfFacebookId);
            }
            final String _tmpGoogleId;
            if (_cursor.isNull(_cursorIndexOfGoogleId)) {
              _tmpGoogleId = null;
            } else {
              _tmpGoogleId = _cursor.getString(_cursorIndexOfGoogleId);
            }
            final String _tmpAppleId;
            if (_cursor.isNull(_cursorIndexOfAppleId)) {
              _tmpAppleId = null;
            } else {
              _tmpAppleId = _cursor.getString(_cursorIndexOfAppleId);
            }
            final String _tmpStravaId;
            if (_cursor.isNull(_cursorIndexOfStravaId)) {
              _tmpStravaId = null;
            } else {
              _tmpStravaId = _cursor.getString(_cursorIndexOfStravaId);
            }
            final boolean _tmpGarminConnected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfGarminConnected);
            _tmpGarminConnected = _tmp != 0;
            final boolean _tmpGoogleFitConnected;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfGoogleFitConnected);
            _tmpGoogleFitConnected = _tmp_1 != 0;
            final String _tmpEmail;
            // Email has no isNull check here either; its value is whatever the cursor returns for
            // the stored column.
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final boolean _tmpIsPasswordSet;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfPasswordSet);
            _tmpIsPasswordSet = _tmp_2 != 0;
            final String _tmpProfilePicture;
            if (_cursor.isNull(_cursorIndexOfProfilePicture)) {
              _tmpProfilePicture = null;
            } else {
              _tmpProfilePicture = _cursor.getString(_cursorIndexOfProfilePicture);
            }
            final boolean _tmpGeneralReminders;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfGeneralReminders);
            _tmpGeneralReminders = _tmp_3 != 0;
            final boolean _tmpAppleHealthReminders;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfAppleHealthReminders);
            _tmpAppleHealthReminders = _tmp_4 != 0;
            final boolean _tmpStravaReminders;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfStravaReminders);
            _tmpStravaReminders = _tmp_5 != 0;
            final boolean _tmpGarminReminders;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfGarminReminders);
            _tmpGarminReminders = _tmp_6 != 0;
            final boolean _tmpGoogleFitReminders;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfGoogleFitReminders);
            _tmpGoogleFitReminders = _tmp_7 != 0;
            final boolean _tmpWeeklySummaries;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfWeeklySummaries);
            _tmpWeeklySummaries = _tmp_8 != 0;
            final boolean _tmpPromotionalNewsletters;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfPromotionalNewsletters);
            _tmpPromotionalNewsletters = _tmp_9 != 0;
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final UserGender _tmpGender;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfGender);
            }
            if (_tmp_10 == null) {
              _tmpGender = null;
            } else {
              _tmpGender = UserTypeConverter.INSTANCE.stringToGender(_tmp_10);
            }
            final Date _tmpBirthday;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfBirthday)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfBirthday);
            }
            // The birthday converter again receives null for a NULL column, as in load.
            _tmpBirthday = CommonTypeConverter.INSTANCE.stringToDate(_tmp_11);
            final List<Integer> _tmpSportIds;
            final String _tmp_12;
            _tmp_12 = _cursor.getString(_cursorIndexOfSportIds);
            _tmpSportIds = UserTypeConverter.INSTANCE.stringToIdList(_tmp_12);
            final List<Integer> _tmpDeviceIds;
            final String _tmp_13;
            _tmp_13 = _cursor.getString(_cursorIndexOfDeviceIds);
            _tmpDeviceIds = UserTypeConverter.INSTANCE.stringToIdList(_tmp_13);
            final List<Integer> _tmpDeviceGroupIds;
            final String _tmp_14;
            _tmp_14 = _cursor.getString(_cursorIndexOfDeviceGroupIds);
            _tmpDeviceGroupIds = UserTypeConverter.INSTANCE.stringToIdList(_tmp_14);
            final Language _tmpLanguage;
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfLanguage);
            }
            if (_tmp_15 == null) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = UserTypeConverter.INSTANCE.stringToLanguage(_tmp_15);
            }
            final Float _tmpHeight;
            if (_cursor.isNull(_cursorIndexOfHeight)) {
              _tmpHeight = null;
            } else {
              // Height is narrowed to a float here too, so both read paths give the same User for
              // the same row.
              _tmpHeight = _cursor.getFloat(_cursorIndexOfHeight);
            }
            final Float _tmpWeight;
            if (_cursor.isNull(_cursorIndexOfWeight)) {
              _tmpWeight = null;
            } else {
              _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
            }
            final Double _tmpDecayRateModifier;
            if (_cursor.isNull(_cursorIndexOfDecayRateModifier)) {
              _tmpDecayRateModifier = null;
            } else {
              _tmpDecayRateModifier = _cursor.getDouble(_cursorIndexOfDecayRateModifier);
            }
            final boolean _tmpOnboardingPassed;
            final int _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfOnboardingPassed);
            _tmpOnboardingPassed = _tmp_16 != 0;
            // This builds the same User as load does from the same row, so the two reads agree for
            // a given table state.
            _result = new User(_tmpId,_tmpFacebookId,_tmpGoogleId,_tmpAppleId,_tmpStravaId,_tmpGarminConnected,_tmpGoogleFitConnected,_tmpEmail,_tmpIsPasswordSet,_tmpProfilePicture,_tmpGeneralReminders,_tmpAppleHealthReminders,_tmpStravaReminders,_tmpGarminReminders,_tmpGoogleFitReminders,_tmpWeeklySummaries,_tmpPromotionalNewsletters,_tmpFirstName,_tmpLastName,_tmpGender,_tmpBirthday,_tmpSportIds,_tmpDeviceIds,_tmpDeviceGroupIds,_tmpLanguage,_tmpHeight,_tmpWeight,_tmpDecayRateModifier,_tmpOnboardingPassed);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor before releasing the statement matches the order of use; both run
          // even when mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns a Flow of whether the `user` table has any row, recomputed whenever the table changes;
  // after clear it emits false, and after save it emits true.
  @Override
  public Flow<Boolean> hasUser() {
    // EXISTS returns one row with a single integer column, 1 when the inner select finds a row and
    // 0 when it does not; LIMIT 1 inside it limits nothing further, since EXISTS only needs one
    // row.
    final String _sql = "SELECT EXISTS(SELECT * FROM user LIMIT 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"user"}, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if(_cursor.moveToFirst()) {
            final int _tmp;
            // Column 0 is read by position because the EXISTS expression has no named column to
            // look up.
            _tmp = _cursor.getInt(0);
            _result = _tmp != 0;
          } else {
            // This branch covers a cursor with no rows, which EXISTS does not produce; it falls
            // back to false so the Flow never emits null.
            _result = false;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As in load, the query shared across re-runs is released only when the callable is
      // collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list, so the database is asked to supply no converter instances for this DAO;
  // the two converters are reached through their static INSTANCE fields.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
