/*
 * Room access to the MUSCLE table; clearAndSave swaps every stored row for the given list, and
 * loadAll streams the rows sorted by name.
 */
package com.jaldetia.valmevo.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.jaldetia.valmevo.data.model.WorkoutMuscle
import kotlinx.coroutines.flow.Flow

@Dao
interface MuscleDao {

    /**
     * Running clear and save in one transaction means a failed insert rolls back the delete, and
     * loadAll observers never see the emptied table in between.
     */
    @Transaction
    suspend fun clearAndSave(muscles: List<WorkoutMuscle>) {
        clear()
        save(muscles)
    }

    @Query("DELETE FROM MUSCLE")
    suspend fun clear()

    @Insert
    suspend fun save(muscles: List<WorkoutMuscle>)

    @Query("SELECT * FROM MUSCLE ORDER BY name ASC")
    fun loadAll(): Flow<List<WorkoutMuscle>>
}
