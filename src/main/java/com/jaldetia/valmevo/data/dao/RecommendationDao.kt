/*
 * Keeps recommendation rows grouped by a type column, so each type can be replaced or observed on
 * its own. clearByTypeAndSave refreshes one type, and load streams the rows of that type again
 * after each change to the table.
 */
package com.jaldetia.valmevo.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.jaldetia.valmevo.data.model.Recommendation
import kotlinx.coroutines.flow.Flow

@Dao
interface RecommendationDao {

    /**
     * The delete and the insert run in one transaction, so rows of other types are untouched. If
     * the insert aborts, the rows of this type are kept as they were.
     */
    @Transaction
    suspend fun clearByTypeAndSave(
        recommendations: List<Recommendation>,
        type: String
    ) {
        clearByType(type)
        save(recommendations)
    }

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun save(recommendations: List<Recommendation>)

    @Query("DELETE FROM recommendations")
    suspend fun clear()

    @Query("DELETE FROM recommendations WHERE type = :type")
    suspend fun clearByType(type: String)

    @Query("SELECT * FROM recommendations WHERE type = :type")
    fun load(type: String): Flow<List<Recommendation>>
}
