/*
 * Room access to the MUSCLE_GROUP table; clearAndSave replaces all rows in one transaction, and
 * load streams them in id order, emitting again after each change.
 */
package com.jaldetia.valmevo.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.jaldetia.valmevo.data.model.WorkoutMuscleGroup
import kotlinx.coroutines.flow.Flow

@Dao
interface MuscleGroupsDao {

    @Transaction
    suspend fun clearAndSave(groups: List<WorkoutMuscleGroup>) {
        clear()
        save(groups)
    }

    @Query("DELETE FROM MUSCLE_GROUP")
    suspend fun clear()

    @Insert
    suspend fun save(muscleGroupList: List<WorkoutMuscleGroup>)

    /**
     * Ordering by id keeps the list order stable no matter which order save received the groups
     * in.
     */
    @Query("SELECT * FROM MUSCLE_GROUP ORDER BY id ASC")
    fun load(): Flow<List<WorkoutMuscleGroup>>
}
