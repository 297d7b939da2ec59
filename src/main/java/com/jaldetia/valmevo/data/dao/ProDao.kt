/*
 * Room access to the PROS table; clearAndSave replaces every row in one transaction, and load
 * streams the rows sorted by profession.
 */
package com.jaldetia.valmevo.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.jaldetia.valmevo.data.model.Pro
import kotlinx.coroutines.flow.Flow

@Dao
interface ProDao {

    @Transaction
    suspend fun clearAndSave(pros: List<Pro>) {
        clear()
        save(pros)
    }

    @Query("DELETE FROM PROS")
    suspend fun clear()

    @Insert
    suspend fun save(pros: List<Pro>)

    @Query("SELECT * FROM PROS ORDER BY profession ASC")
    fun load(): Flow<List<Pro>>
}
