/*
 * Keeps activity type rows: load streams every row in no set order, save inserts or replaces by
 * primary key, and clear empties the table.
 */
package com.jaldetia.valmevo.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jaldetia.valmevo.data.model.ActivityType
import kotlinx.coroutines.flow.Flow

@Dao
interface ActivityTypesDao {
    @Query("select * from ActivityType")
    fun load(): Flow<List<ActivityType>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(activityTypeList: List<ActivityType>)

    @Query("delete from ActivityType")
    suspend fun clear()
}
