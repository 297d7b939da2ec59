/*
 * Adds two usage URL text columns to device at version 1 to 2 and clears the cached device entry.
 */
package com.jaldetia.valmevo.data.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.jaldetia.valmevo.data.repo.CacheEntry
import com.jaldetia.valmevo.data.repo.CacheService

class AppDatabaseMigration1To2(private val cacheService: CacheService? = null) : Migration(1, 2) {
	override fun migrate(db: SupportSQLiteDatabase) {
		// The NOT NULL columns need the DEFAULT so that existing device rows get a value when the
		// column is added.
		db.execSQL("ALTER TABLE device ADD COLUMN usage_image_urls TEXT NOT NULL DEFAULT ''")
		db.execSQL("ALTER TABLE device ADD COLUMN usage_video_urls TEXT NOT NULL DEFAULT ''")
		cacheService?.forget(CacheEntry.DEVICES)
	}
}
