/*
 * Holds per-device statistics rows; the two load overloads stream either one device's rows or all
 * rows, and clearAndSave replaces the table in a single transaction.
 */
package com.jaldetia.valmevo.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.jaldetia.valmevo.data.model.DeviceStatistics
import kotlinx.coroutines.flow.Flow

@Dao
interface DeviceStatisticsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(statistics: List<DeviceStatistics>)

    /**
     * Matches deviceId against the device column; an unknown id emits an empty list.
     */
    @Query("select * from DeviceStatistics where device = :deviceId")
    fun load(deviceId: Int): Flow<List<DeviceStatistics>>

    @Query("select * from DeviceStatistics")
    fun load(): Flow<List<DeviceStatistics>>

    @Query("delete from DeviceStatistics")
    suspend fun clear()

    @Transaction
    suspend fun clearAndSave(list: List<DeviceStatistics>) {
        clear()
        save(list)
    }
}
