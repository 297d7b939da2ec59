package com.jaldetia.valmevo.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents a device group.
 */
@JsonClass(generateAdapter = true)
data class DeviceGroup(
    @Json(name = "id") val id: Int,
    @Json(name = "order") val order: Int,
    @Json(name = "name") val name: String,
    @Json(name = "alternate_name") val alternateName: String?,
    @Json(name = "scope_text") val scopeText: String?,
    @Json(name = "image") val imageUrl: String,
    @Json(name = "category") val category: String
)
