/*
 * Stores activity rows and serves them as Room Flows that emit again whenever the Activity table
 * changes, newest date first; clearAndSave replaces the whole table in one transaction.
 */
package com.jaldetia.valmevo.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.jaldetia.valmevo.data.model.Activity
import kotlinx.coroutines.flow.Flow
import java.util.Date

@Dao
interface ActivityDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(activities: List<Activity>)

    @Query("select * from Activity order by date desc")
    fun loadAll(): Flow<List<Activity>>

    /**
     * between includes both ends, so rows dated exactly begin or end are returned.
     */
    @Query("select * from Activity where date between :begin and :end order by date desc")
    fun loadByDate(begin: Date, end: Date): Flow<List<Activity>>

    @Query("delete from Activity")
    suspend fun clear()

    @Transaction
    suspend fun clearAndSave(activities: List<Activity>) {
        clear()
        save(activities)
    }
}
