/*
 * Holds user statistics. clearAndSave writes them, and load streams them, typed as nullable.
 */
package com.jaldetia.valmevo.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.jaldetia.valmevo.data.model.UserStatistics
import kotlinx.coroutines.flow.Flow

@Dao
interface UserStatisticsDao {
    /**
     * Clearing first, inside the transaction, removes stored rows whose key differs from the new
     * one. REPLACE alone would leave those rows behind.
     */
    @Transaction
    suspend fun clearAndSave(
        statistics: UserStatistics
    ) {
        clear()
        save(statistics)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(statistics: UserStatistics)

    @Query("SELECT * FROM user_statistics")
    fun load(): Flow<UserStatistics?>

    @Query("DELETE FROM user_statistics")
    suspend fun clear()
}
