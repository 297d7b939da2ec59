/*
 * Room migration from version 17 to 18. It adds onboarding_passed to user, set to 1 for every
 * existing row, then forgets the USER cache entry when a CacheService is present.
 */
package com.jaldetia.valmevo.data.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.jaldetia.valmevo.data.repo.CacheEntry
import com.jaldetia.valmevo.data.repo.CacheService

class AppDatabaseMigration17To18(
    private val cacheService: CacheService?=null
) :
    Migration(17, 18) {

    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE user ADD COLUMN onboarding_passed INTEGER NOT NULL DEFAULT 1")

        cacheService?.forget(CacheEntry.USER)
    }
}
