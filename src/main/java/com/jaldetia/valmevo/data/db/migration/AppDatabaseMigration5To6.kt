/*
 * Drops the user_sport and user_device tables at version 5 to 6 and clears three cache entries.
 */
package com.jaldetia.valmevo.data.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.jaldetia.valmevo.data.repo.CacheEntry
import com.jaldetia.valmevo.data.repo.CacheService

class AppDatabaseMigration5To6(private val cacheService: CacheService? = null) : Migration(5, 6) {

	override fun migrate(db: SupportSQLiteDatabase) {
		db.apply {
			// IF EXISTS keeps the drop from failing when a table is absent.
			execSQL("DROP TABLE IF EXISTS user_sport")
			execSQL("DROP TABLE IF EXISTS user_device")
		}
		// The apply block runs only when a cache service was given.
		cacheService?.apply {
			forget(CacheEntry.USER)
			forget(CacheEntry.USER_SPECIFIC_RECOMMENDATIONS)
			forget(CacheEntry.GENERAL_RECOMMENDATIONS)
		}
	}

}
