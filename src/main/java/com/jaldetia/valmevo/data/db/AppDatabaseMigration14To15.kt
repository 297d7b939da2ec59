/*
 * Room migration from version 14 to 15 that replaces remote_routine_data instead of altering it.
 * The old table is dropped, so any rows in it are lost. It is then recreated with snake_case
 * column names plus pressure_level, temperature, device_attachment_id, vibration and created_at,
 * while completedExerciseIds and routineId are gone.
 */
package com.jaldetia.valmevo.data.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class AppDatabaseMigration14To15(
) :
    Migration(14, 15) {

    override fun migrate(db: SupportSQLiteDatabase) {
        // IF EXISTS keeps the drop from failing when the table is absent.
        db.execSQL("DROP TABLE IF EXISTS `remote_routine_data`")
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `remote_routine_data` (`id` INTEGER NOT NULL, `duration` INTEGER, `device_id` INTEGER, " +
                    " `zone_boost` INTEGER, " +
                    " `zones` INTEGER, " +
                    " `cold_intensity` INTEGER, " +
                    " `hot_intensity` INTEGER, " +
                    " `cold_duration` INTEGER, " +
                    " `hot_duration` INTEGER, " +
                    " `contrast_cycles` INTEGER, " +
                    " `pressure_level` INTEGER, " +
                    " `temperature` INTEGER, " +
                    " `device_attachment_id` INTEGER, " +
                    " `vibration` INTEGER, " +
                    " `created_at` TEXT, " +
                    "PRIMARY KEY(`id`))"
        )
    }
}
