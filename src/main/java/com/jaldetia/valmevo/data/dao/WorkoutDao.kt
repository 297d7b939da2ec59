/*
 * Reads and writes workout rows in the routine table through Room. The load methods return Flows
 * that emit again whenever the table changes, with variants narrowing by id list, by section or by
 * is_visible = 1. getRoutineById does a one-shot lookup.
 */
package com.jaldetia.valmevo.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.jaldetia.valmevo.data.model.Workout
import kotlinx.coroutines.flow.Flow

@Dao
interface WorkoutDao {

    @Query("SELECT * FROM routine")
    fun loadAll(): Flow<List<Workout>>

    @Query("SELECT * FROM routine WHERE is_visible = 1")
    fun loadVisibleAll(): Flow<List<Workout>>

    @Query("SELECT * FROM routine WHERE id IN (:ids)")
    fun loadByIds(ids: List<Int>): Flow<List<Workout>>

    @Query("SELECT * FROM routine WHERE id IN (:ids) AND is_visible = 1")
    fun loadVisibleByIds(ids: List<Int>): Flow<List<Workout>>

    @Query("SELECT * FROM routine WHERE section = :section AND is_visible = 1")
    fun loadVisibleBySection(section: String): Flow<List<Workout>>

    /**
     * Visible rows of the section that have a pro type.
     */
    @Query("SELECT * FROM routine WHERE NOT pro_type_id = 'null' AND is_visible = 1 AND section = :section")
    fun loadVisibleAndPro(section: String): Flow<List<Workout>>

    @Insert
    fun save(workout: List<Workout>)

    @Query("DELETE FROM routine")
    suspend fun clear()

    /**
     * Runs clear and then save inside one transaction. Flow collectors therefore see either the
     * old rows or the new list, never the emptied table in between. If save throws, the delete is
     * rolled back as well.
     */
    @Transaction
    suspend fun clearAndSave(workouts: List<Workout>) {
        clear()
        save(workouts)
    }

    /**
     * IS compares like = for a non-null id, and LIMIT 1 returns the first match, or null when
     * there is none.
     */
    @Query("SELECT * FROM routine WHERE id IS :id LIMIT 1")
    suspend fun getRoutineById(id: Int): Workout?

    @Query("SELECT * FROM routine WHERE id IS :id LIMIT 1")
    fun getRoutineFlowById(id: Int): Flow<Workout?>

    @Insert
    suspend fun addManualWorkout(workout: Workout)
}
