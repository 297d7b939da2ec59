/*
 * Adds a health_order integer to health_advisor at version 18 to 19, then clears the cached
 * advisor entry.
 */
package com.jaldetia.valmevo.data.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.jaldetia.valmevo.data.repo.CacheEntry
import com.jaldetia.valmevo.data.repo.CacheService

class AppDatabaseMigration18To19(private val cacheService: CacheService? = null) : Migration(18, 19) {
	override fun migrate(db: SupportSQLiteDatabase) {
		// Each existing advisor row gets 0 as its health_order.
		db.execSQL("ALTER TABLE health_advisor ADD COLUMN health_order INTEGER NOT NULL  DEFAULT 0")
		cacheService?.forget(CacheEntry.HEALTH_ADVISORS)
	}
}
