/*
 * Creates the privacy_policy table at version 8 to 9, and no cache is cleared.
 */
package com.jaldetia.valmevo.data.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class AppDatabaseMigration8To9 : Migration(8, 9) {
	override fun migrate(db: SupportSQLiteDatabase) {
		db.run {
			// If the table already exists, IF NOT EXISTS skips it without an error.
			execSQL("CREATE TABLE IF NOT EXISTS `privacy_policy` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, PRIMARY KEY(`id`))")
		}
	}
}
