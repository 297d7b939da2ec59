package com.jaldetia.valmevo.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.jaldetia.valmevo.data.model.Help
import kotlinx.coroutines.flow.Flow

@Dao
interface HelpDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(helps: List<Help>)

    /**
     * Every query here hides CONTACT_US rows. Under SQL's NOT IN rules, rows whose action is NULL
     * are dropped too.
     */
    @Query("SELECT * FROM Help WHERE action NOT IN ('CONTACT_US') ORDER BY uniqueLevel ASC, itemLevel ASC")
    fun load(): Flow<List<Help>>

    /**
     * Roots are the rows at uniqueLevel 0.
     */
    @Query("SELECT * FROM Help WHERE uniqueLevel=0 AND action NOT IN ('CONTACT_US') ORDER BY itemLevel ASC")
    fun loadRoots(): Flow<List<Help>>

    @Query("SELECT * FROM Help WHERE parentId=:id AND action NOT IN ('CONTACT_US') ORDER BY itemLevel ASC")
    fun loadChildrenById(id: Int): Flow<List<Help>>

    /**
     * Matches on parentId, so this returns the children of the given ids, not the rows with those
     * ids.
     */
    @Query("SELECT * FROM Help WHERE parentId IN (:idList) AND action NOT IN ('CONTACT_US') ORDER BY uniqueLevel ASC, itemLevel ASC")
    fun loadById(idList: List<Int>): Flow<List<Help>>

    @Query("SELECT * FROM Help WHERE deviceId=:deviceId AND action NOT IN ('CONTACT_US') ORDER BY uniqueLevel ASC, itemLevel ASC")
    fun loadByDeviceId(deviceId: Int): Flow<List<Help>>

    @Query("DELETE FROM Help")
    suspend fun clear()

    @Transaction
    suspend fun clearAndSave(helps: List<Help>) {
        clear()
        save(helps)
    }
}
