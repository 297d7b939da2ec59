/*
 * Keeps the favorite_routine table: single or bulk inserts, removal by routine id, and a
 * transactional full replace. loadAll re-emits whenever the table changes.
 */
package com.jaldetia.valmevo.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.jaldetia.valmevo.data.model.FavoriteRoutine
import kotlinx.coroutines.flow.Flow

@Dao
interface FavoriteDao {
    @Insert
    fun insertFavorite(favoriteRoutine: FavoriteRoutine)

    @Insert
    fun save(favoriteRoutines: List<FavoriteRoutine>)

    @Query("SELECT * FROM favorite_routine")
    fun loadAll(): Flow<List<FavoriteRoutine>>

    /**
     * Removes every row whose routine_id equals id. If nothing matches, nothing is deleted.
     */
    @Query("DELETE FROM favorite_routine WHERE routine_id=:id")
    suspend fun deleteByRoutineId(id: Int)

    @Query("DELETE FROM favorite_routine")
    suspend fun clear()

    @Transaction
    suspend fun clearAndSave(favoriteRoutines: List<FavoriteRoutine>) {
        clear()
        save(favoriteRoutines)
    }
}
