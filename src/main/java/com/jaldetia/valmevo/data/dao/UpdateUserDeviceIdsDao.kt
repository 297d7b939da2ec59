/*
 * Stores one UpdateUserDeviceIds record. It is inserted with REPLACE, read back as at most one
 * row, or cleared.
 */
package com.jaldetia.valmevo.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jaldetia.valmevo.data.model.user.UpdateUserDeviceIds

@Dao
interface UpdateUserDeviceIdsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUpdateUserDeviceIds(updateUserDeviceIds: UpdateUserDeviceIds)

    /**
     * Null means the table is empty. With several rows, which one is returned is not defined.
     */
    @Query("SELECT * FROM update_user_device_ids LIMIT 1")
    suspend fun getUpdateUserDeviceIds(): UpdateUserDeviceIds?

    @Query("DELETE FROM update_user_device_ids")
    suspend fun clearUpdateUserDeviceIds()
}
