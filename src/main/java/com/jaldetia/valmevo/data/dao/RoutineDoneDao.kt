/*
 * Holds completed routines. clearAndSave replaces them as a whole list, and the rows are streamed
 * in creation order, either all of them or those within a date range.
 */
package com.jaldetia.valmevo.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.jaldetia.valmevo.data.model.RoutineDone
import java.util.Date
import kotlinx.coroutines.flow.Flow

@Dao
interface RoutineDoneDao {
    @Transaction
    suspend fun clearAndSave(
        routinesDone: List<RoutineDone>
    ){
        clear()
        save(routinesDone)
    }

    /**
     * REPLACE makes a row whose key already exists overwrite the stored one instead of failing.
     * When the list holds duplicate keys, the last one wins.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(routinesDone: List<RoutineDone>)

    @Query("DELETE FROM routine_done")
    suspend fun clear()

    @Query("SELECT * FROM routine_done ORDER BY created_at ASC")
    fun loadAll(): Flow<List<RoutineDone>>

    @Query("SELECT * FROM routine_done WHERE created_at BETWEEN :begin AND :end ORDER BY created_at ASC")
    fun loadByDate(begin: Date, end: Date): Flow<List<RoutineDone>>
}
