/*
 * Caches routine types. clearAndSave replaces them as a whole, and loadAll streams them in
 * ascending id order.
 */
package com.jaldetia.valmevo.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.jaldetia.valmevo.data.model.RoutineType
import kotlinx.coroutines.flow.Flow

@Dao
interface RoutineTypeDao {
    /**
     * Clear and insert run in one transaction. Because save uses ABORT, a duplicate id makes the
     * whole replacement roll back, and the previous types stay stored.
     */
    @Transaction
    suspend fun clearAndSave(
        types: List<RoutineType>
    ) {
        clear()
        save(types)
    }

    @Query("SELECT * FROM routine_types ORDER BY id ASC")
    fun loadAll(): Flow<List<RoutineType>>

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun save(types: List<RoutineType>)

    @Query("DELETE FROM routine_types")
    suspend fun clear()
}
