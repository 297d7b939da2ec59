/*
 * Room migration from schema version 10 to 11. It adds is_visible and help_order to the help
 * table, both NOT NULL with default 0 for existing rows, then forgets the HELP cache entry when a
 * CacheService was passed in.
 */
package com.jaldetia.valmevo.data.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.jaldetia.valmevo.data.repo.CacheEntry
import com.jaldetia.valmevo.data.repo.CacheService

class AppDatabaseMigration10To11(
    private val cacheService: CacheService?=null
) :
    Migration(10, 11) {

    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE help ADD COLUMN is_visible INTEGER NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE help ADD COLUMN help_order INTEGER NOT NULL  DEFAULT 0")

        cacheService?.forget(CacheEntry.HELP)
    }
}
