/*
 * Holds one paired device as a Room row in paired_devices and as a Moshi JSON object; id is the
 * primary key and mac may be null.
 */
package com.jaldetia.valmevo.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Entity(tableName = "paired_devices")
@JsonClass(generateAdapter = true)
data class PairedDevice(
    @PrimaryKey
    @Json(name = "id") val id: Int,
    @ColumnInfo(name = "device_id")
    @Json(name = "device") val deviceId: Int,
    @Json(name = "bt_lap") val mac: String?
)
