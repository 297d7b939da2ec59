/*
 * Caches sports. clearAndSave replaces them as a whole, and they are streamed either sorted by
 * name or filtered to a set of ids.
 */
package com.jaldetia.valmevo.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.jaldetia.valmevo.data.model.Sport
import kotlinx.coroutines.flow.Flow

@Dao
interface SportDao {
    @Transaction
    suspend fun clearAndSave(
        sports: List<Sport>
    ) {
        clear()
        save(sports)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(sports: List<Sport>)

    @Query("SELECT * FROM sports ORDER BY name ASC")
    fun load(): Flow<List<Sport>>

    /**
     * The query has no ORDER BY, so the output order is not tied to the order of ids. An id with
     * no stored row is simply absent from the result.
     */
    @Query("SELECT * FROM sports where id in (:ids)")
    fun loadById(ids: List<Int>): Flow<List<Sport>>

    @Query("DELETE FROM sports")
    suspend fun clear()
}
