package com.jaldetia.valmevo.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.jaldetia.valmevo.data.model.Preparedness
import kotlinx.coroutines.flow.Flow

@Dao
interface PreparednessDao {

    /**
     * Clear and save commit or roll back together.
     */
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
     * LEFT JOIN keeps preparedness rows that have no matching questions_catalog entry. Their
     * joined columns are null.
     */
    @Query("SELECT * FROM preparedness LEFT JOIN questions_catalog ON preparedness.question_id == questions_catalog.id")
    fun getAll(): Flow<List<Preparedness>>
}
