/*
 * Adds an is_new flag to the device table at version 9 to 10 and clears the cached devices.
 */
package com.jaldetia.valmevo.data.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.jaldetia.valmevo.data.repo.CacheEntry
import com.jaldetia.valmevo.data.repo.CacheService

class AppDatabaseMigration9To10(private val cacheService: CacheService? = null) : Migration(9, 10) {

	override fun migrate(db: SupportSQLiteDatabase) {
		// Each existing device row gets 0 because the NOT NULL column needs a default.
		db.execSQL("ALTER TABLE device ADD COLUMN is_new INTEGER NOT NULL DEFAULT 0")
		cacheService?.forget(CacheEntry.DEVICES)
	}

}
