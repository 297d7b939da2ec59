package com.jaldetia.valmevo.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.jaldetia.valmevo.data.model.News
import kotlinx.coroutines.flow.Flow

@Dao
interface NewsDao {

    /**
     * Replaces the whole table atomically. A failed insert rolls back the delete.
     */
    @Transaction
    suspend fun clearAndSave(list: List<News>) {
        clear()
        save(list)
    }

    @Query("DELETE FROM news")
    suspend fun clear()

    @Insert
    suspend fun save(list: List<News>)

    /**
     * id breaks ties between equal createdAt values, so which rows fall inside the limit
     * stays stable across emissions.
     */
    @Query("SELECT * FROM news ORDER BY createdAt DESC, id DESC LIMIT :limit")
    fun load(limit: Int): Flow<List<News>>

    @Query("SELECT * FROM news ORDER BY createdAt DESC, id DESC")
    fun load(): Flow<List<News>>

    @Query("SELECT * FROM news WHERE id = :id LIMIT 1")
    fun loadById(id: Int): Flow<News>
}
