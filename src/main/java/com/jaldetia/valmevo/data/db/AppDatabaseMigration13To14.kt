/*
 * Room migration from version 13 to 14. It creates remote_routine_data with camelCase column names
 * and adds zone_pulsing and zone_pressure to exercise, both NOT NULL with an empty-string default
 * for existing rows. It takes no CacheService and forgets no cache entry.
 */
package com.jaldetia.valmevo.data.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class AppDatabaseMigration13To14(
) :
    Migration(13, 14) {

    override fun migrate(db: SupportSQLiteDatabase) {
        // The 14 to 15 migration drops this table and recreates it with snake_case names.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `remote_routine_data` (`id` INTEGER NOT NULL, `duration` INTEGER, `deviceId` INTEGER, " +
                    " `zoneBoost` INTEGER, " +
                    " `zones` INTEGER, " +
                    " `cold_intensity` INTEGER, " +
                    " `hot_intensity` INTEGER, " +
                    " `cold_duration` INTEGER, " +
                    " `hot_duration` INTEGER, " +
                    " `contrast_cycles` INTEGER, " +
                    " `completedExerciseIds` TEXT, " +
                    " `routineId` INTEGER, " +
                    "PRIMARY KEY(`id`))"
        )

        db.execSQL("ALTER TABLE exercise ADD COLUMN zone_pulsing TEXT NOT NULL DEFAULT ''")
        db.execSQL("ALTER TABLE exercise ADD COLUMN zone_pressure TEXT NOT NULL DEFAULT ''")
    }
}
