package com.jaldetia.valmevo.data.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Migration from v13 to v14. Add new columns to exercise table.
 * Add new table for RemoteRoutineData
 *
 * @constructor Creates an AppDatabaseMigration13To14
 */
class AppDatabaseMigration13To14(): Migration(13, 14)  {
    /**
     * This schema uses camelCase column names such as deviceId and routineId. 14To15 drops the
     * table and recreates it with snake_case names, so rows stored under this schema do not
     * survive.
     */
    @Suppress("SpellCheckingInspection")
    override fun migrate(db: SupportSQLiteDatabase) {
        // Create `remote_routine_data` table
        db.execSQL("CREATE TABLE IF NOT EXISTS `remote_routine_data` (`id` INTEGER NOT NULL, `duration` INTEGER," +
                " `deviceId` INTEGER,  `zoneBoost` INTEGER,  `zones` INTEGER," +
                " `cold_intensity` INTEGER,  `hot_intensity` INTEGER,  `cold_duration` INTEGER," +
                " `hot_duration` INTEGER,  `contrast_cycles` INTEGER," +
                " `completedExerciseIds` TEXT,  `routineId` INTEGER, PRIMARY KEY(`id`))")

        // Add new exercise column(s)
        db.execSQL("ALTER TABLE exercise ADD COLUMN zone_pulsing TEXT NOT NULL DEFAULT ''")
        db.execSQL("ALTER TABLE exercise ADD COLUMN zone_pressure TEXT NOT NULL DEFAULT ''")
    }
}
