/*
 * Creates the update_user_device_ids table at version 19 to 20; the table starts empty and no
 * cache is touched.
 */
package com.jaldetia.valmevo.data.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class AppDatabaseMigration19To20 : Migration(19, 20) {
	override fun migrate(db: SupportSQLiteDatabase) {
		// IF NOT EXISTS makes the statement a no-op if the table is already there.
		db.execSQL(
			"CREATE TABLE IF NOT EXISTS `update_user_device_ids` (" +
				"`id` INTEGER NOT NULL, " +
				"`device_ids` TEXT NOT NULL, " +
				"PRIMARY KEY(`id`))"
		)
	}

}
