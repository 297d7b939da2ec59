/*
 * Room access to the preparedness table; clearAndSave deletes every row and then inserts the new
 * list inside one transaction, and getAll streams the table.
 */
package com.jaldetia.valmevo.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.jaldetia.valmevo.data.model.Preparedness
import kotlinx.coroutines.flow.Flow

@Dao
interface PreparednessDao {

    @Transaction
    suspend fun clearAndSave(preparednessList: List<Preparedness>) {
        clear()
        save(preparednessList)
    }

    @Insert
    fun save(preparednessList: List<Preparedness>)

    @Query("DELETE FROM preparedness")
    suspend fun clear()

    /**
     * With no ORDER BY, SQLite does not guarantee any row order.
     */
    @Query("SELECT * FROM preparedness")
    fun getAll(): Flow<List<Preparedness>>
}
