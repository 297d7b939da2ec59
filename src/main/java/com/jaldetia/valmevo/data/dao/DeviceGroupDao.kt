/*
 * Stores device groups; load, loadOrdered and getById all return Flows, and clearAndSave replaces
 * every group in one transaction.
 */
package com.jaldetia.valmevo.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.jaldetia.valmevo.data.model.DeviceGroup
import kotlinx.coroutines.flow.Flow

@Dao
interface DeviceGroupDao {
    @Query("select * from device_group")
    fun load(): Flow<List<DeviceGroup>>

    /**
     * order is an SQL keyword, so the column name must stay quoted in backticks.
     */
    @Query("select * from device_group order by `order`")
    fun loadOrdered(): Flow<List<DeviceGroup>>

    /**
     * Emits an empty list rather than null when no group has this id.
     */
    @Query("select * from device_group where id = :id")
    fun getById(id: Int): Flow<List<DeviceGroup>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(list: List<DeviceGroup>)

    @Query("delete from device_group")
    suspend fun clear()

    @Transaction
    suspend fun clearAndSave(groups: List<DeviceGroup>) {
        clear()
        save(groups)
    }
}
