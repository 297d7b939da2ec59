/*
 * Caches HealthAdvisor rows, reads them by health_order with id breaking ties, optionally capped,
 * and replaces them all in one transaction.
 */
package com.jaldetia.valmevo.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.jaldetia.valmevo.data.model.HealthAdvisor
import kotlinx.coroutines.flow.Flow

@Dao
interface HealthAdvisorDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(list: List<HealthAdvisor>)

    /**
     * In the backend's order; id breaks ties.
     */
    @Query("SELECT * FROM health_advisor ORDER BY health_order ASC, id ASC")
    fun load(): Flow<List<HealthAdvisor>>

    /**
     * Uses the same order as load(). For example, limit 3 yields the first three rows by
     * health_order, then id. In SQLite a negative limit removes the cap.
     */
    @Query("SELECT * FROM health_advisor ORDER BY health_order ASC, id ASC LIMIT :limit")
    fun load(limit: Int): Flow<List<HealthAdvisor>>

    @Query("SELECT * FROM health_advisor WHERE id=:id")
    fun loadById(id: Int): Flow<HealthAdvisor>

    @Query("DELETE FROM health_advisor")
    suspend fun clear()

    @Transaction
    suspend fun clearAndSave(list: List<HealthAdvisor>) {
        clear()
        save(list)
    }
}
