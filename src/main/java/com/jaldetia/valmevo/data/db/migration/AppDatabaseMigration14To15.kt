package com.jaldetia.valmevo.data.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Migration from v14 to v15. Re-create the remote_routine_data table with a new schema
 *
 * @constructor Creates an AppDatabaseMigration14To15
 */
class AppDatabaseMigration14To15: Migration(14, 15) {
    /**
     * Dropping the table discards every stored remote routine row, and nothing is copied into the
     * new schema. IF EXISTS stops the drop from failing when the table is absent.
     */
    @Suppress("SpellCheckingInspection")
    override fun migrate(db: SupportSQLiteDatabase) {
        // Drop the remote_routine_data table
        db.execSQL("DROP TABLE IF EXISTS `remote_routine_data`")

        // Re-create the remote_routine_data table with the new schema
        db.execSQL("CREATE TABLE IF NOT EXISTS `remote_routine_data` (`id` INTEGER NOT NULL, `duration` INTEGER," +
                " `device_id` INTEGER,  `zone_boost` INTEGER,  `zones` INTEGER,  `cold_intensity` INTEGER," +
                " `hot_intensity` INTEGER,  `cold_duration` INTEGER,  `hot_duration` INTEGER," +
                " `contrast_cycles` INTEGER,  `pressure_level` INTEGER,  `temperature` INTEGER," +
                " `device_attachment_id` INTEGER,  `vibration` INTEGER,  `created_at` TEXT, PRIMARY KEY(`id`))")
    }
}
