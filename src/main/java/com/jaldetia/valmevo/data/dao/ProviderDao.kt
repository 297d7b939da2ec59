/*
 * Room access to the provider table; clearAndSave replaces all rows in one transaction, while the
 * loads stream either every row or those matching given ids.
 */
package com.jaldetia.valmevo.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.jaldetia.valmevo.data.model.Provider
import kotlinx.coroutines.flow.Flow

@Dao
interface ProviderDao {

    @Transaction
    suspend fun clearAndSave(providers: List<Provider>) {
        clear()
        save(providers)
    }

    @Query("DELETE FROM provider")
    suspend fun clear()

    @Insert
    suspend fun save(providers: List<Provider>)

    /**
     * Ids that have no row are simply left out; repeating an id in the list does not repeat its
     * row.
     */
    @Query("SELECT * FROM provider WHERE id in (:ids)")
    fun loadByIds(ids: List<Int>): Flow<List<Provider>>

    @Query("SELECT * FROM provider")
    fun loadAll(): Flow<List<Provider>>
}
