/*
 * Adds a garmin_connected flag to the user table at version 2 to 3 and clears the cached user
 * entry.
 */
package com.jaldetia.valmevo.data.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.jaldetia.valmevo.data.repo.CacheEntry
import com.jaldetia.valmevo.data.repo.CacheService

class AppDatabaseMigration2To3(private val cacheService: CacheService? = null) : Migration(2, 3) {
	override fun migrate(db: SupportSQLiteDatabase) {
		// Existing user rows get 0, which is needed because the column is NOT NULL.
		db.execSQL("ALTER TABLE user ADD COLUMN garmin_connected INTEGER NOT NULL DEFAULT 0")
		cacheService?.forget(CacheEntry.USER)
	}
}
