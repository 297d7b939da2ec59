/*
 * Adds three user flags at version 4 to 5 and then clears the cached user entry.
 */
package com.jaldetia.valmevo.data.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.jaldetia.valmevo.data.repo.CacheEntry
import com.jaldetia.valmevo.data.repo.CacheService

class AppDatabaseMigration4To5(private val cacheService: CacheService? = null) : Migration(4, 5) {
	override fun migrate(db: SupportSQLiteDatabase) {
		db.apply {
			// Existing user rows get 0 for google_fit_connected and 1 for google_fit_reminders and
			// is_password_set.
			execSQL("ALTER TABLE user ADD COLUMN google_fit_connected INTEGER NOT NULL DEFAULT 0")
			execSQL("ALTER TABLE user ADD COLUMN google_fit_reminders INTEGER NOT NULL DEFAULT 1")
			execSQL("ALTER TABLE user ADD COLUMN is_password_set INTEGER NOT NULL DEFAULT 1")
		}
		cacheService?.forget(CacheEntry.USER)
	}
}
