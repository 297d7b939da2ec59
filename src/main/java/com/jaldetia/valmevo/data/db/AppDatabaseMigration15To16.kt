/*
 * Room migration from version 15 to 16 that rebuilds the device table. It creates device_new,
 * copies all rows, drops the old table and renames the new one, since SQLite's ALTER TABLE cannot
 * redefine existing columns. Afterwards it forgets the DEVICES cache entry when a CacheService is
 * present.
 */
package com.jaldetia.valmevo.data.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.jaldetia.valmevo.data.repo.CacheEntry
import com.jaldetia.valmevo.data.repo.CacheService

class AppDatabaseMigration15To16(
    private val cacheService: CacheService?=null
) :
    Migration(15, 16) {

    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE device_new (id INTEGER NOT NULL, name TEXT NOT NULL, category TEXT NOT NULL, shop_url TEXT, " +
                "image_url TEXT NOT NULL, attachments TEXT NOT NULL, power_levels TEXT NOT NULL, `order` INTEGER NOT NULL, " +
                "requires_connection INTEGER NOT NULL, type TEXT NOT NULL, is_visible INTEGER NOT NULL, bt_name TEXT, is_new INTEGER NOT NULL," +
                "recovery_modifier INTEGER NOT NULL, firmware_version TEXT, model_number INTEGER NOT NULL, subtitle TEXT," +
                "firmware_url TEXT,PRIMARY KEY(id))")
        // The INSERT and SELECT lists pair up by position, not by the CREATE order. Both lists put
        // image_url after power_levels, so any edit to one list must be mirrored in the other.
        db.execSQL("INSERT INTO device_new (id, name, category, shop_url, attachments, power_levels, image_url," +
                "`order`, requires_connection, type, is_visible, bt_name, is_new, recovery_modifier, firmware_version, model_number, subtitle, firmware_url) " +
                "SELECT id, name, category, shop_url, attachments, power_levels, image_url, `order`," +
                "requires_connection, type, is_visible, bt_name, is_new, recovery_modifier, firmware_version, model_number, subtitle, firmware_url  FROM device")
        db.execSQL("DROP TABLE device")
        db.execSQL("ALTER TABLE device_new RENAME TO device")

        cacheService?.forget(CacheEntry.DEVICES)
    }
}
