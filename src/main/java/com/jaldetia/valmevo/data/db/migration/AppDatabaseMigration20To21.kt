/*
 * Introduces device groups at version 20 to 21. It creates the device_group and
 * update_user_device_group_ids tables and adds group-id columns to device, user, routine and
 * exercise. It then clears the four cache entries whose tables changed.
 */
package com.jaldetia.valmevo.data.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.jaldetia.valmevo.data.repo.CacheEntry
import com.jaldetia.valmevo.data.repo.CacheService

class AppDatabaseMigration20To21(private val cacheService: CacheService? = null) : Migration(20, 21) {
	override fun migrate(db: SupportSQLiteDatabase) {
		db.execSQL(
			"CREATE TABLE IF NOT EXISTS `device_group` (" +
				"`id` INTEGER NOT NULL, " +
				"`order` INTEGER NOT NULL, " +
				"`name` TEXT NOT NULL, " +
				"`alternate_name` TEXT, " +
				"`scope_text` TEXT, " +
				"`image_url` TEXT NOT NULL, " +
				"`category` TEXT NOT NULL, " +
				"PRIMARY KEY(`id`))"
		)
		// The group-id columns on device, routine and exercise allow NULL, but existing rows get 0
		// from the DEFAULT rather than NULL.
		db.execSQL("ALTER TABLE device ADD COLUMN group_id INTEGER DEFAULT 0")
		// The user column is NOT NULL, so its DEFAULT gives every existing user row a value.
		db.execSQL("ALTER TABLE user ADD COLUMN device_group_ids TEXT NOT NULL DEFAULT ''")
		db.execSQL("ALTER TABLE routine ADD COLUMN device_group_id INTEGER DEFAULT 0")
		db.execSQL("ALTER TABLE exercise ADD COLUMN device_group_id INTEGER DEFAULT 0")
		db.execSQL(
			"CREATE TABLE IF NOT EXISTS `update_user_device_group_ids` (" +
				"`id` INTEGER NOT NULL, " +
				"`device_group_ids` TEXT NOT NULL, " +
				"PRIMARY KEY(`id`))"
		)
		// Each cleared entry matches a changed table: DEVICES for device, USER for user, WORKOUTS
		// and EXERCISES for routine and exercise.
		cacheService?.forget(CacheEntry.DEVICES)
		cacheService?.forget(CacheEntry.USER)
		cacheService?.forget(CacheEntry.WORKOUTS)
		cacheService?.forget(CacheEntry.EXERCISES)
	}
}
