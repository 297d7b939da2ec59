/*
 * Stores user rows and exposes them in three ways: as a stream, as a one-shot suspend read, and as
 * a flag that is true while any row exists.
 */
package com.jaldetia.valmevo.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jaldetia.valmevo.data.model.User
import kotlinx.coroutines.flow.Flow

/**
 * This value is inlined into the SQL of hasUser. With 1, the inner select stops after one row, so
 * the count is always 0 or 1.
 */
private const val LIMIT = 1

@Dao
interface UserDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(user: User)

    @Query("SELECT * FROM user")
    fun load(): Flow<User>

    @Query("SELECT * FROM user")
    suspend fun loadDirectly(): User

    // Emits true while at least one user row is stored
    @Query(
        "SELECT CASE WHEN (SELECT COUNT(*) FROM " +
                "(SELECT * FROM user LIMIT $LIMIT)) > 0 " +
                "THEN CAST(1 AS INTEGER) ELSE CAST(0 AS INTEGER) END"
    )
    /**
     * The CASE yields the integer 1 or 0, which Room maps to true or false. The flow emits again
     * each time the user table changes.
     */
    fun hasUser(): Flow<Boolean>

    @Query("DELETE FROM user")
    suspend fun clear()
}
