/*
 * Adds two nullable zone columns to the exercise table at version 3 to 4, then clears the cached
 * exercises.
 */
package com.jaldetia.valmevo.data.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.jaldetia.valmevo.data.repo.CacheEntry
import com.jaldetia.valmevo.data.repo.CacheService

class AppDatabaseMigration3To4(private val cacheService: CacheService? = null) : Migration(3, 4) {
	override fun migrate(db: SupportSQLiteDatabase) {
		// Both columns default to NULL, so existing exercises get no zone values until they are
		// written again.
		db.execSQL("ALTER TABLE exercise ADD COLUMN zones INTEGER DEFAULT NULL")
		db.execSQL("ALTER TABLE exercise ADD COLUMN zone_boost INTEGER DEFAULT NULL")
		cacheService?.forget(CacheEntry.EXERCISES)
	}
}
