/*
 * Caches top-rated routines. They are replaced as a whole in one transaction and streamed sorted
 * by their count column.
 */
package com.jaldetia.valmevo.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.jaldetia.valmevo.data.model.TopRatedRoutine
import kotlinx.coroutines.flow.Flow

@Dao
interface TopRatedDao {
    @Transaction
    suspend fun clearAndSave(
        topRatedRoutines: List<TopRatedRoutine>
    ) {
        clear()
        save(topRatedRoutines)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(topRatedRoutines: List<TopRatedRoutine>)

    /**
     * The sort is ascending, so the row with the smallest count comes first and the largest comes
     * last.
     */
    @Query("SELECT * FROM top_rated_routine ORDER BY count ASC")
    fun loadAll(): Flow<List<TopRatedRoutine>>

    @Query("DELETE FROM top_rated_routine")
    suspend fun clear()
}
