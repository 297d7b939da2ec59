/*
 * Caches recommended routines in one table. The table is wiped and refilled as a whole, and its
 * rows can be observed by id, in full, or by creation date. Only status is changed in place,
 * through updateStatus.
 */
package com.jaldetia.valmevo.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.jaldetia.valmevo.data.model.RecommendedRoutine
import java.util.Date
import kotlinx.coroutines.flow.Flow

@Dao
interface RecommendedRoutineDao {
    /**
     * Clear and save share one transaction. Because save uses ABORT, a duplicate id in the list
     * rolls back the clear as well, and the old rows stay.
     */
    @Transaction
    suspend fun clearAndSave(
        recommendations: List<RecommendedRoutine>
    ) {
        clear()
        save(recommendations)
    }

    @Query("SELECT * FROM recommended_routine where id in (:ids)")
    fun loadByIds(ids: List<Long>): Flow<List<RecommendedRoutine>>

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun save(recommendations: List<RecommendedRoutine>)

    @Query("DELETE FROM recommended_routine")
    suspend fun clear()

    @Query("SELECT * FROM recommended_routine ORDER BY created_at ASC")
    fun load(): Flow<List<RecommendedRoutine>>

    /**
     * BETWEEN includes both ends, so a row whose created_at equals begin or end is returned.
     */
    @Query("SELECT * FROM recommended_routine WHERE created_at BETWEEN :begin AND :end ORDER BY created_at ASC")
    fun getRecommendationsByDate(begin: Date, end: Date): Flow<List<RecommendedRoutine>>

    @Query("UPDATE recommended_routine SET status = :status WHERE id = :id")
    suspend fun updateStatus(id: Long, status: String)
}
