package com.jaldetia.valmevo.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key for mac is "bt_lap"; the value may be null or absent.
 */
@JsonClass(generateAdapter = true)
data class PairedDevice(
    @Json(name = "id") val id: Int,
    @Json(name = "device") val deviceId: Int,
    @Json(name = "bt_lap") val mac: String?
)
