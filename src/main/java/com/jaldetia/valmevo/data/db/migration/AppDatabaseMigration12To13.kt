/*
 * Moves the database from schema 12 to 13. It adds five device columns and rebuilds the user table
 * by copying its rows into user_new, dropping the old table and renaming the new one. It also
 * creates favorite_routine and, when a CacheService was passed in, clears the cached device and
 * favorite routine entries. The copy has to run before the drop, and the cache is cleared only
 * after every SQL step has finished.
 */
package com.jaldetia.valmevo.data.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.jaldetia.valmevo.data.repo.CacheEntry
import com.jaldetia.valmevo.data.repo.CacheService

/**
 * Migration from v12 to v13. Add new columns to the device table and re-create the user table.
 * Add new table for FavoriteRoutine
 *
 * @constructor Creates an AppDatabaseMigration12To13
 */
class AppDatabaseMigration12To13(private val cacheService: CacheService? = null) : Migration(12, 13) {
    /**
     * Statements run in order on the given db; if any execSQL throws, migrate stops before the
     * cache entries are cleared.
     */
    @Suppress("SpellCheckingInspection")
    override fun migrate(db: SupportSQLiteDatabase) {
        // Add new device columns
        db.execSQL("ALTER TABLE device ADD COLUMN recovery_modifier INTEGER  NOT NULL DEFAULT 0")
        // Nullable columns added without a default read as NULL in existing device rows.
        db.execSQL("ALTER TABLE device ADD COLUMN firmware_version TEXT")
        // SQLite rejects adding a NOT NULL column without a non-null default, so existing rows get
        // 0 here.
        db.execSQL("ALTER TABLE device ADD COLUMN model_number INTEGER NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE device ADD COLUMN subtitle TEXT")
        db.execSQL("ALTER TABLE device ADD COLUMN firmware_url TEXT")

        // Re-create the user table and copy its data
        db.execSQL("CREATE TABLE user_new (id INTEGER NOT NULL, facebook_id TEXT, google_id TEXT, apple_id TEXT," +
                " strava_id TEXT, garmin_connected INTEGER NOT NULL, google_fit_connected INTEGER NOT NULL, email TEXT NOT NULL," +
                " is_password_set INTEGER NOT NULL, profile_picture TEXT, general_reminders INTEGER NOT NULL," +
                " apple_health_reminders INTEGER NOT NULL, strava_reminders INTEGER NOT NULL, garmin_reminders INTEGER NOT NULL," +
                " google_fit_reminders INTEGER NOT NULL, weekly_summaries INTEGER NOT NULL, promotional_newsletters INTEGER NOT NULL," +
                " first_name TEXT, last_name TEXT, gender TEXT, birthday TEXT, sport_ids TEXT NOT NULL, device_ids TEXT NOT NULL," +
                " language TEXT, height REAL, weight REAL, decay_rate_modifier REAL, PRIMARY KEY(id))")

        // Both column lists name the same columns in the same order, so any user column left out
        // of them is lost with the old table. A NULL in a source column that maps to a NOT NULL
        // target, such as email, makes this insert fail and aborts the migration.
        db.execSQL("INSERT INTO user_new (id, facebook_id, google_id, apple_id, strava_id, garmin_connected, google_fit_connected," +
                " email, is_password_set, profile_picture, general_reminders, apple_health_reminders, strava_reminders, garmin_reminders," +
                " google_fit_reminders, weekly_summaries, promotional_newsletters, first_name, last_name, gender, birthday, sport_ids," +
                " device_ids, language, height, weight, decay_rate_modifier) SELECT id, facebook_id, google_id, apple_id, strava_id," +
                " garmin_connected, google_fit_connected, email, is_password_set, profile_picture, general_reminders, apple_health_reminders," +
                " strava_reminders, garmin_reminders, google_fit_reminders, weekly_summaries, promotional_newsletters, first_name," +
                " last_name, gender, birthday, sport_ids, device_ids, language, height, weight, decay_rate_modifier FROM user")

        /* Create favorite_routine table */
        db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_routine` (`routine_id` INTEGER NOT NULL," +
                " `count` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`routine_id`))")

        // The old table is dropped only after its rows are copied, and the rename keeps the name
        // user for later queries.
        db.execSQL("DROP TABLE user")
        db.execSQL("ALTER TABLE user_new RENAME TO user")

        // Forget the cached device data
        cacheService?.forget(CacheEntry.DEVICES)
        // Forget the cached favorite routine data
        cacheService?.forget(CacheEntry.FAVORITE_ROUTINES)
    }
}
