/*
 * Rebuilds the device table at schema version 16 to 17 through the same create, copy, drop and
 * rename sequence. The new table adds a nullable family column, then the cached device entry is
 * cleared.
 */
package com.jaldetia.valmevo.data.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.jaldetia.valmevo.data.repo.CacheEntry
import com.jaldetia.valmevo.data.repo.CacheService

/**
 * With the default null cache service, only the SQL steps run.
 */
class AppDatabaseMigration16To17(private val cacheService: CacheService? = null) : Migration(16, 17) {
	override fun migrate(db: SupportSQLiteDatabase) {
		db.run {
			execSQL(
				"CREATE TABLE device_new (" +
					"id INTEGER NOT NULL, " +
					"name TEXT NOT NULL, " +
					"category TEXT NOT NULL, " +
					"shop_url TEXT, " +
					"image_url TEXT NOT NULL, " +
					"attachments TEXT NOT NULL, " +
					"power_levels TEXT NOT NULL, " +
					"`order` INTEGER NOT NULL, " +
					"requires_connection INTEGER NOT NULL, " +
					"type TEXT NOT NULL, " +
					"is_visible INTEGER NOT NULL, " +
					"bt_name TEXT, " +
					"is_new INTEGER NOT NULL," +
					"recovery_modifier INTEGER NOT NULL, " +
					"firmware_version TEXT, " +
					"model_number INTEGER NOT NULL, " +
					"subtitle TEXT," +
					"firmware_url TEXT," +
					"family TEXT," +
					"PRIMARY KEY(id))"
			)
			// The family column is not in the INSERT list, so every copied row gets NULL there; it
			// must stay nullable for this copy to succeed.
			execSQL(
				"INSERT INTO device_new (" +
					"id, name, category, shop_url, attachments, power_levels, image_url," +
					"`order`, requires_connection, type, is_visible, bt_name, is_new," +
					" recovery_modifier, firmware_version, model_number, subtitle, firmware_url" +
					") SELECT " +
					"id, name, category, shop_url, attachments, power_levels, image_url, " +
					"`order`,requires_connection, type, is_visible, bt_name, is_new," +
					" recovery_modifier, firmware_version, model_number, subtitle, firmware_url " +
					" FROM device"
			)
			// Dropping device frees its name for the rename that follows; swapping these two steps
			// would fail because device already exists.
			execSQL("DROP TABLE device")
			execSQL("ALTER TABLE device_new RENAME TO device")
		}
		// The DEVICES entry is cleared only after all four statements have succeeded.
		cacheService?.forget(CacheEntry.DEVICES)
	}

}
