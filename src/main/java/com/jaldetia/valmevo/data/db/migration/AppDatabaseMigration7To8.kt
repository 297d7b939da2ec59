/*
 * Creates the help table at version 7 to 8 and leaves the cache untouched.
 */
package com.jaldetia.valmevo.data.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class AppDatabaseMigration7To8 : Migration(7, 8) {
	override fun migrate(db: SupportSQLiteDatabase) {
		// Only title and children_ids are NOT NULL; content, device_id and parent may be NULL.
		db.execSQL(
			"CREATE TABLE IF NOT EXISTS `help` ("+
				"`id` INTEGER NOT NULL, " +
				"`type` INTEGER NOT NULL, " +
				"`title` TEXT NOT NULL, " +
				"`content` TEXT, " +
				"`device_id` INTEGER, " +
				"`parent` INTEGER, " +
				"`children_ids` TEXT NOT NULL, " +
				"PRIMARY KEY(`id`))"
		)
	}
}
