/*
 * Room migration from version 12 to 13. It adds five columns to device, rebuilds the user table by
 * the SQLite create, copy, drop and rename sequence, and creates favorite_routine. It then forgets
 * the DEVICES and FAVORITE_ROUTINES cache entries when a CacheService is present.
 */
package com.jaldetia.valmevo.data.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.jaldetia.valmevo.data.repo.CacheEntry
import com.jaldetia.valmevo.data.repo.CacheService

class AppDatabaseMigration12To13(
    private val cacheService: CacheService?=null
) :
    Migration(12, 13) {

    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE device ADD COLUMN recovery_modifier INTEGER  NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE device ADD COLUMN firmware_version TEXT")
        db.execSQL("ALTER TABLE device ADD COLUMN model_number INTEGER NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE device ADD COLUMN subtitle TEXT")
        db.execSQL("ALTER TABLE device ADD COLUMN firmware_url TEXT")
        // user_new spells out the full target schema. Several NOT NULL columns have no default, so
        // the copy below fails and aborts the migration if an old row holds NULL in one of them.
        db.execSQL("CREATE TABLE user_new (id INTEGER NOT NULL, facebook_id TEXT, google_id TEXT, apple_id TEXT, strava_id TEXT, garmin_connected INTEGER NOT NULL, google_fit_connected INTEGER NOT NULL, email TEXT NOT NULL, is_password_set INTEGER NOT NULL, profile_picture TEXT, general_reminders INTEGER NOT NULL, apple_health_reminders INTEGER NOT NULL, strava_reminders INTEGER NOT NULL, garmin_reminders INTEGER NOT NULL, google_fit_reminders INTEGER NOT NULL, weekly_summaries INTEGER NOT NULL, promotional_newsletters INTEGER NOT NULL, first_name TEXT, last_name TEXT, gender TEXT, birthday TEXT, sport_ids TEXT NOT NULL, device_ids TEXT NOT NULL, language TEXT, height REAL, weight REAL, decay_rate_modifier REAL, PRIMARY KEY(id))")
        // Every column is copied by name, so each one must already exist in the old user table,
        // including height, weight and decay_rate_modifier added by the 11 to 12 migration.
        db.execSQL("INSERT INTO user_new (id, facebook_id, google_id, apple_id, strava_id, garmin_connected, google_fit_connected, email, is_password_set, profile_picture, general_reminders, apple_health_reminders, strava_reminders, garmin_reminders, google_fit_reminders, weekly_summaries, promotional_newsletters, first_name, last_name, gender, birthday, sport_ids, device_ids, language, height, weight, decay_rate_modifier) SELECT id, facebook_id, google_id, apple_id, strava_id, garmin_connected, google_fit_connected, email, is_password_set, profile_picture, general_reminders, apple_health_reminders, strava_reminders, garmin_reminders, google_fit_reminders, weekly_summaries, promotional_newsletters, first_name, last_name, gender, birthday, sport_ids, device_ids, language, height, weight, decay_rate_modifier FROM user")
        db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_routine` (`routine_id` INTEGER NOT NULL, `count` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`routine_id`))")
        // The old table may only be dropped after the copy; the rename then restores the name
        // user.
        db.execSQL("DROP TABLE user")
        db.execSQL("ALTER TABLE user_new RENAME TO user")

        cacheService?.forget(CacheEntry.DEVICES)
        cacheService?.forget(CacheEntry.FAVORITE_ROUTINES)
    }
}
