/*
 * Room access to the Exercise table: Flow reads, bulk upserts, single inserts and updates, and a
 * full replace. clearAndSave relies on clear and save running inside one transaction.
 */
package com.jaldetia.valmevo.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.jaldetia.valmevo.data.model.Exercise
import kotlinx.coroutines.flow.Flow

@Dao
interface ExerciseDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(exercises: List<Exercise>)

    /**
     * IGNORE leaves any existing row with the same key untouched, so a manual add never overwrites
     * stored data.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addManual(exercise: Exercise)

    @Update
    suspend fun update(exercise: Exercise)

    @Query("SELECT * FROM Exercise")
    fun load(): Flow<List<Exercise>>

    @Query("SELECT * FROM Exercise WHERE id=:id")
    suspend fun loadById(id: Int): Exercise

    @Query("SELECT * FROM Exercise WHERE id IN (:ids)")
    fun loadByIds(ids: List<Int>): Flow<List<Exercise>>

    @Query("DELETE FROM Exercise")
    suspend fun clear()

    @Transaction
    suspend fun clearAndSave(exercises: List<Exercise>) {
        clear()
        save(exercises)
    }
}
