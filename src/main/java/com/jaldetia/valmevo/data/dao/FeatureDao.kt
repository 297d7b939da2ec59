/*
 * Persists Feature rows, serves them as Flows sorted by their order column, and can replace the
 * whole table in one transaction.
 */
package com.jaldetia.valmevo.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.jaldetia.valmevo.data.model.Feature
import kotlinx.coroutines.flow.Flow

@Dao
interface FeatureDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(features: List<Feature>)

    /**
     * order is an SQL keyword, so the column name needs backticks.
     */
    @Query("SELECT * FROM Feature ORDER BY `order` ASC")
    fun load(): Flow<List<Feature>>

    @Query("SELECT * FROM Feature WHERE id=:id")
    fun loadById(id: Int): Flow<Feature>

    @Query("DELETE FROM Feature")
    suspend fun clear()

    /**
     * Clear and save share one transaction, so collectors of load never see the empty table
     * between them.
     */
    @Transaction
    suspend fun clearAndSave(features: List<Feature>) {
        clear()
        save(features)
    }
}
