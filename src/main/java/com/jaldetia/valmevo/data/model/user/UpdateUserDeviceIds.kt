package com.jaldetia.valmevo.data.model.user

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The user's device ids waiting to be sent to the backend (see UpdateUserDeviceIdsUseCase).
 */
@Entity(tableName = "update_user_device_ids")
data class UpdateUserDeviceIds(
    @PrimaryKey val id: Int,
    @ColumnInfo(name = "device_ids") val deviceIds: List<Int>
)
