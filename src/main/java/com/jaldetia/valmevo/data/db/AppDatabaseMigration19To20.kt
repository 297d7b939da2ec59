/*
 * Adds the update_user_device_ids table, with an integer primary key and non-null device_ids text,
 * when upgrading from version 19 to 20.
 */
package com.jaldetia.valmevo.data.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class AppDatabaseMigration19To20 : Migration(19, 20) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `update_user_device_ids` (`id` INTEGER NOT NULL, `device_ids` TEXT NOT NULL, PRIMARY KEY(`id`))")
    }

}
