/*
 * Stores one UpdateUserDeviceGroupIds record. It is inserted with REPLACE, read back as at most
 * one row, or cleared together with the rest of the table.
 */
package com.jaldetia.valmevo.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jaldetia.valmevo.data.model.user.UpdateUserDeviceGroupIds

@Dao
interface UpdateUserDeviceGroupIdsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUpdateUserDeviceGroupIds(updateUserDeviceGroupIds: UpdateUserDeviceGroupIds)

    /**
     * Without an ORDER BY, the single row returned is not defined when several rows exist. Null
     * means nothing is stored.
     */
    @Query("SELECT * FROM update_user_device_group_ids LIMIT 1")
    suspend fun getUpdateUserDeviceGroupIds(): UpdateUserDeviceGroupIds?

    @Query("DELETE FROM update_user_device_group_ids")
    suspend fun clearUpdateUserDeviceGroupIds()
}
