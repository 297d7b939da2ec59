/*
 * Room storage for a single privacy policy; clearAndSave empties the table and then writes the
 * given policy in one transaction, and load streams the first row.
 */
package com.jaldetia.valmevo.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.jaldetia.valmevo.data.model.PrivacyPolicy
import kotlinx.coroutines.flow.Flow

@Dao
interface PrivacyPolicyDao {

    @Transaction
    suspend fun clearAndSave(privacyPolicy: PrivacyPolicy) {
        clear()
        save(privacyPolicy)
    }

    /**
     * REPLACE overwrites a stored row with the same primary key instead of failing on the
     * conflict.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(privacyPolicy: PrivacyPolicy)

    @Query("DELETE FROM PRIVACY_POLICY ")
    suspend fun clear()

    @Query("SELECT * FROM PRIVACY_POLICY LIMIT 1")
    fun load(): Flow<PrivacyPolicy>
}
