package com.jaldetia.valmevo.data.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.jaldetia.valmevo.data.repo.CacheEntry
import com.jaldetia.valmevo.data.repo.CacheService

/**
 * Migration from v10 to v11. Add "is_visible" and "help_order" columns inside the "help" table
 *
 * @constructor Creates an AppDatabaseMigration10To11
 */
class AppDatabaseMigration10To11(private val cacheService: CacheService? = null) : Migration(10, 11) {
    @Suppress("SpellCheckingInspection")
    override fun migrate(db: SupportSQLiteDatabase) {
        // Add visibility flag and help entry order
        db.execSQL("ALTER TABLE help ADD COLUMN is_visible INTEGER NOT NULL DEFAULT 0")
        // SQLite requires a default when ALTER TABLE adds a NOT NULL column, so every existing
        // help row gets 0 in both new columns.
        db.execSQL("ALTER TABLE help ADD COLUMN help_order INTEGER NOT NULL  DEFAULT 0")
        // Forget the cached help data
        cacheService?.forget(CacheEntry.HELP)
    }
}
