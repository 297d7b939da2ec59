/*
 * Removes every device row at version 6 to 7 and clears the cached devices.
 */
package com.jaldetia.valmevo.data.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.jaldetia.valmevo.data.repo.CacheEntry
import com.jaldetia.valmevo.data.repo.CacheService

class AppDatabaseMigration6To7(private val cacheService: CacheService? = null) : Migration(6, 7) {

	override fun migrate(db: SupportSQLiteDatabase) {
		// The table structure stays in place, so later inserts need no schema change.
		db.execSQL("DELETE FROM device")
		cacheService?.forget(CacheEntry.DEVICES)
	}

}
