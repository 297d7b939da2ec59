/*
 * Stores hygiene scores and serves them, either all or filtered by a created_at range, as Flows.
 * It also offers a transactional full replace.
 */
package com.jaldetia.valmevo.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.jaldetia.valmevo.data.model.Hygiene
import java.util.Date
import kotlinx.coroutines.flow.Flow

@Dao
interface HygieneDao {
    /**
     * This is a blocking insert. A score with an existing key overwrites the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(hygieneScores: List<Hygiene>)

    @Query("SELECT * FROM Hygiene")
    fun loadAll(): Flow<List<Hygiene>>

    /**
     * Both bounds are inclusive, so equal begin and end match rows at exactly that instant.
     */
    @Query("SELECT * FROM Hygiene WHERE created_at>=:begin AND created_at<=:end")
    fun loadByDate(begin: Date, end: Date): Flow<List<Hygiene>>

    @Query("DELETE FROM Hygiene")
    suspend fun clear()

    @Transaction
    suspend fun clearAndSave(hygieneScores: List<Hygiene>) {
        clear()
        save(hygieneScores)
    }
}
