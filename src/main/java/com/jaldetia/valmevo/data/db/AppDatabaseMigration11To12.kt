/*
 * Room migration from version 11 to 12. It adds columns to routine, user, recommended_routine and
 * exercise, creates eight new tables, and finally forgets four cache entries when a CacheService
 * was passed. With the default null service, only the schema changes. Room compares the resulting
 * schema with its entity definitions after migrate returns, so every column name, type,
 * nullability and primary key here must match the entities exactly.
 */
package com.jaldetia.valmevo.data.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.jaldetia.valmevo.data.repo.CacheEntry
import com.jaldetia.valmevo.data.repo.CacheService

class AppDatabaseMigration11To12(
    private val cacheService: CacheService?=null
) :
    Migration(11, 12) {

    override fun migrate(db: SupportSQLiteDatabase) {
        // Added columns without NOT NULL start as NULL in every existing row, so they need no
        // default.
        db.execSQL("ALTER TABLE routine ADD COLUMN created_at TEXT")
        db.execSQL("ALTER TABLE routine ADD COLUMN count INTEGER")
        db.execSQL("ALTER TABLE routine ADD COLUMN subtitle TEXT")
        db.execSQL("ALTER TABLE user ADD COLUMN height REAL")
        db.execSQL("ALTER TABLE user ADD COLUMN weight REAL")
        db.execSQL("ALTER TABLE user ADD COLUMN decay_rate_modifier REAL")
        // SQLite rejects adding a NOT NULL column without a non-null default, so existing rows get
        // an empty string here.
        db.execSQL("ALTER TABLE recommended_routine ADD COLUMN created_at TEXT NOT NULL DEFAULT ''")
        db.execSQL("ALTER TABLE recommended_routine ADD COLUMN status TEXT")
        db.execSQL("ALTER TABLE recommended_routine ADD COLUMN activity_id INTEGER")
        db.execSQL("ALTER TABLE recommended_routine ADD COLUMN routine_done_id INTEGER")
        db.execSQL("ALTER TABLE exercise ADD COLUMN hypericex_type TEXT")
        db.execSQL("ALTER TABLE exercise ADD COLUMN cold_duration INTEGER")
        db.execSQL("ALTER TABLE exercise ADD COLUMN hot_duration INTEGER")
        db.execSQL("ALTER TABLE exercise ADD COLUMN contrast_cycles INTEGER")
        db.execSQL("ALTER TABLE exercise ADD COLUMN hot_intensity INTEGER")
        db.execSQL("ALTER TABLE exercise ADD COLUMN cold_intensity INTEGER")

        // IF NOT EXISTS turns each CREATE into a no-op when the table is already present, so the
        // migration does not fail on that, but an existing table keeps its old definition.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `activity` (`id` INTEGER NOT NULL, `duration` INTEGER, " +
                    "`calories` INTEGER, `steps` INTEGER, `distance` INTEGER, `date` TEXT NOT NULL DEFAULT '', " +
                    "`sportId` INTEGER NOT NULL DEFAULT 0, `providerId` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))"
        )

        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `exertion` (`id` INTEGER NOT NULL, `score` REAL NOT NULL DEFAULT 0, " +
                    "`date` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`id`))"
        )

        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `hygiene` (`id` INTEGER NOT NULL, `score` REAL NOT NULL DEFAULT 0, " +
                    "`created_at` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`id`))"
        )

        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `preparedness` (`id` INTEGER NOT NULL, `score` REAL NOT NULL DEFAULT 0, " +
                    "`date` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`id`))"
        )

        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `top_rated_routine` (`routine_id` INTEGER NOT NULL, " +
                    "`count` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`routine_id`))"
        )

        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `most_used_routine` (`routine_id` INTEGER NOT NULL, " +
                    "`count` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`routine_id`))"
        )
        // These new tables start empty, so their NOT NULL columns need no DEFAULT clause.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `calculation_parameters` (`id` INTEGER NOT NULL, `decay_constant` REAL NOT NULL, `hygiene_constant` REAL NOT NULL, `default_drm` REAL NOT NULL, `hygiene_start_score` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        )

        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `routine_done` (`id` INTEGER NOT NULL, `duration` INTEGER, `created_at` TEXT NOT NULL, `routine_id` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        )

        // Each forget uses a safe call, so nothing happens when the migration was built without a
        // CacheService.
        cacheService?.forget(CacheEntry.WORKOUTS)
        cacheService?.forget(CacheEntry.ROUTINE_TYPES)
        cacheService?.forget(CacheEntry.ROUTINE_DONE)
        cacheService?.forget(CacheEntry.RECOMMENDED_ROUTINES)

    }
}
