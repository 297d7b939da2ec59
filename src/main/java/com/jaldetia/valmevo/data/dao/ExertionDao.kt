/*
 * Stores Exertion rows, reads them back by date range as a Flow, and can wipe and refill the table
 * in one step.
 */
package com.jaldetia.valmevo.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.jaldetia.valmevo.data.model.Exertion
import java.util.Date
import kotlinx.coroutines.flow.Flow

@Dao
interface ExertionDao {
    /**
     * This is a blocking insert with default conflict handling. A duplicate key within the list
     * makes clearAndSave fail, and its clear is rolled back.
     */
    @Insert
    fun save(exertions: List<Exertion>)

    @Query("SELECT * FROM Exertion WHERE date>=:begin AND date<=:end")
    fun loadByDate(begin: Date, end: Date): Flow<List<Exertion>>

    @Query("DELETE FROM Exertion")
    suspend fun clear()

    @Transaction
    suspend fun clearAndSave(exertions: List<Exertion>) {
        clear()
        save(exertions)
    }
}
