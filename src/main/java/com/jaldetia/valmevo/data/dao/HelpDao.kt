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
     * Every query here hides CONTACT_US rows. Under SQL's NOT IN rules, rows whose type is NULL
     * are dropped too.
     */
    @Query("SELECT * FROM Help WHERE type NOT IN ('CONTACT_US') ORDER BY parent ASC, help_order ASC")
    fun load(): Flow<List<Help>>

    /**
     * Roots are the rows without a parent.
     */
    @Query("SELECT * FROM Help WHERE parent IS NULL AND type NOT IN ('CONTACT_US') ORDER BY help_order ASC")
    fun loadRoots(): Flow<List<Help>>

    @Query("SELECT * FROM Help WHERE parent=:id AND type NOT IN ('CONTACT_US') ORDER BY help_order ASC")
    fun loadChildrenById(id: Int): Flow<List<Help>>

    /**
     * Matches on parent, so this returns the children of the given ids, not the rows with those
     * ids.
     */
    @Query("SELECT * FROM Help WHERE parent IN (:idList) AND type NOT IN ('CONTACT_US') ORDER BY parent ASC, help_order ASC")
    fun loadById(idList: List<Int>): Flow<List<Help>>

    @Query("SELECT * FROM Help WHERE device_id=:deviceId AND type NOT IN ('CONTACT_US') ORDER BY parent ASC, help_order ASC")
    fun loadByDeviceId(deviceId: Int): Flow<List<Help>>

    @Query("DELETE FROM Help")
    suspend fun clear()

    @Transaction
    suspend fun clearAndSave(helps: List<Help>) {
        clear()
        save(helps)
    }
}
