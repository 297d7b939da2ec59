/*
 * Holds the most_used_routine list: bulk insert, a Flow of all rows, and a wipe-and-refill inside
 * one transaction, so readers see either the old list or the new one.
 */
package com.jaldetia.valmevo.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.jaldetia.valmevo.data.model.MostUsedRoutine
import kotlinx.coroutines.flow.Flow

@Dao
interface MostUsedDao {
    @Insert
    fun save(mostUsedRoutines: List<MostUsedRoutine>)

    @Query("SELECT * FROM most_used_routine")
    fun loadAll(): Flow<List<MostUsedRoutine>>

    @Query("DELETE FROM most_used_routine")
    suspend fun clear()

    @Transaction
    suspend fun clearAndSave(mostUsedRoutines: List<MostUsedRoutine>) {
        clear()
        save(mostUsedRoutines)
    }
}
