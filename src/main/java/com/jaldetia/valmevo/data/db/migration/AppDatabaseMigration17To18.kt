/*
 * Adds an onboarding_passed flag to the user table at version 17 to 18 and clears the cached user
 * entry.
 */
package com.jaldetia.valmevo.data.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.jaldetia.valmevo.data.repo.CacheEntry
import com.jaldetia.valmevo.data.repo.CacheService

class AppDatabaseMigration17To18(private val cacheService: CacheService? = null) : Migration(17, 18) {
	override fun migrate(db: SupportSQLiteDatabase) {
		// SQLite needs a non-null default to add a NOT NULL column, and here every existing user
		// row gets 1.
		db.execSQL("ALTER TABLE user ADD COLUMN onboarding_passed INTEGER NOT NULL DEFAULT 1")
		cacheService?.forget(CacheEntry.USER)
	}
}
