package com.jaldetia.valmevo.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.jaldetia.valmevo.data.model.DevicePowerLevel
import kotlinx.coroutines.flow.Flow

@Dao
interface DevicePowerLevelDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(list: List<DevicePowerLevel>)

    @Query("delete from DevicePowerLevel")
    suspend fun clear()

    /**
     * Clear and save share one transaction, so readers never see an empty table.
     */
    @Transaction
    suspend fun clearAndSave(levels: List<DevicePowerLevel>) {
        clear()
        save(levels)
    }

    @Query("select * from DevicePowerLevel")
    fun load(): Flow<List<DevicePowerLevel>>

    /**
     * Filters by id; an empty idList yields no rows.
     */
    @Query("select * from DevicePowerLevel where id in(:idList)")
    fun loadById(idList: List<Int>): Flow<List<DevicePowerLevel>>

    /**
     * Returns the level of the power level with this id, or null when it is not stored.
     */
    @Query("select level from DevicePowerLevel where id = :id")
    suspend fun getById(id: Int): Int?

    @Query("select id from DevicePowerLevel where level = :level")
    suspend fun getByLevel(level: Int): Int?
}
