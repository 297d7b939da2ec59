/*
 * Room access to paired_devices: clearAndSave replaces the whole table in one transaction, lookups
 * by device_id or by a batch of ids return plain lists, and loadAll streams every row by id.
 */
package com.jaldetia.valmevo.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.jaldetia.valmevo.data.model.PairedDevice
import kotlinx.coroutines.flow.Flow

@Dao
interface PairedDeviceDao {

    @Transaction
    suspend fun clearAndSave(devices: List<PairedDevice>) {
        clear()
        save(devices)
    }

    @Query("DELETE FROM paired_devices")
    suspend fun clear()

    @Insert
    suspend fun save(devices: List<PairedDevice>)

    /**
     * Returns a list because several rows may share one device_id; no match gives an empty list.
     */
    @Query("SELECT * FROM paired_devices WHERE device_id = :deviceId")
    suspend fun loadByDeviceId(deviceId: Int): List<PairedDevice>

    /**
     * Ids with no stored row are simply absent from the result, and an empty id list matches
     * nothing.
     */
    @Query("SELECT * FROM paired_devices WHERE device_id IN (:deviceIds)")
    suspend fun loadByDeviceIds(deviceIds: List<Int>): List<PairedDevice>

    @Query("SELECT * FROM paired_devices ORDER BY id ASC")
    fun loadAll(): Flow<List<PairedDevice>>

    /**
     * Deletes every row with this mac, and does nothing if none match.
     */
    @Query("DELETE FROM paired_devices WHERE mac = :mac")
    suspend fun removeByMac(mac: String)
}
