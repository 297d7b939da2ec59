package com.jaldetia.valmevo.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents a device group.
 */
@Entity(tableName = "device_group")
@JsonClass(generateAdapter = true)
data class DeviceGroup(
    @PrimaryKey
    @Json(name = "id") val id: Int,
    @Json(name = "order") val order: Int,
    @Json(name = "name") val name: String,
    @ColumnInfo(name = "alternate_name")
    @Json(name = "alternate_name") val alternateName: String?,
    @ColumnInfo(name = "scope_text")
    @Json(name = "scope_text") val scopeText: String?,
    @ColumnInfo(name = "image_url")
    @Json(name = "image") val imageUrl: String,
    @Json(name = "category") val category: String
)
