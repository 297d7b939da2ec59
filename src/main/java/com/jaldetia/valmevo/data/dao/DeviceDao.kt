/*
 * Reads and writes Device rows through Room. Most Flow queries return only rows with is_visible =
 * 1, while loadByIdWithLimit, getById, the model-number and group lookups and the suspend list
 * reads also see hidden devices. Writes replace rows by primary key, and clearAndSave swaps the
 * full table in one transaction.
 */
package com.jaldetia.valmevo.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.jaldetia.valmevo.data.model.Device
import kotlinx.coroutines.flow.Flow

@Dao
abstract class DeviceDao {

    @Query("select * from Device where is_visible = 1")
    abstract fun load(): Flow<List<Device>>

    @Query("select * from Device where id in(:idList) and is_visible = 1 order by model_number asc")
    abstract fun loadById(idList: List<Int>): Flow<List<Device>>

    /**
     * The limit applies after sorting by model_number ascending; for example, ids whose devices
     * have model numbers 30, 10 and 20 with limit 2 give the devices numbered 10 and 20.
     */
    @Query("select * from Device where id in(:idList) order by model_number asc limit :limit")
    abstract fun loadByIdWithLimit(idList: List<Int>, limit: Int): Flow<List<Device>>

    /**
     * Visible devices, highest model numbers first.
     */
    @Query("select * from Device where is_visible = 1 order by model_number desc")
    abstract fun loadHome(): Flow<List<Device>>

    @Query("select * from Device where is_visible = 1 order by model_number desc")
    abstract fun loadOrdered(): Flow<List<Device>>

    @Query("select * from Device where id = :id")
    abstract fun getById(id: Int): Flow<Device>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun save(deviceList: List<Device>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun saveOneDevice(device: Device)

    @Query("delete from Device")
    abstract suspend fun clear()

    /**
     * Open so the class Room generates can override it and wrap the clear and save in one
     * transaction.
     */
    @Transaction
    open suspend fun clearAndSave(list: List<Device>) {
        clear()
        save(list)
    }

    /**
     * A null modelNumber compared with SQL = matches nothing, so the result is null.
     */
    @Query("select * from Device where model_number = :modelNumber")
    abstract suspend fun selectDeviceByModelNumber(modelNumber: Int?): Device?

    @Query("select id from Device where model_number = :modelNumber")
    abstract suspend fun selectDeviceIdByModelNumber(modelNumber: Int?): Int?

    @Query("select * from Device where group_id = :groupId")
    abstract suspend fun selectDevicesByGroupId(groupId: Int): List<Device>

    @Query("select * from Device")
    abstract suspend fun selectAll(): List<Device>

    @Query("select * from Device")
    abstract suspend fun loadDirectly(): List<Device>
}
