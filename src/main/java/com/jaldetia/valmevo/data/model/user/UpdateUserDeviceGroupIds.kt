package com.jaldetia.valmevo.data.model.user

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.jaldetia.valmevo.data.db.DeviceGroupConverter

/**
 * The user's device group ids waiting to be sent to the backend (see
 * UpdateUserDeviceGroupIdsUseCase).
 */
@Entity(tableName = "update_user_device_group_ids")
@TypeConverters(DeviceGroupConverter::class)
data class UpdateUserDeviceGroupIds(
    @PrimaryKey val id: Int,
    @ColumnInfo(name = "device_group_ids") val deviceGroupIds: List<Int>
)
