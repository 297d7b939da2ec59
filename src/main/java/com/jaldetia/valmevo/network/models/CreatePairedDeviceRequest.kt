/*
 * Request body pairing a device id with a string sent under JSON key bt_lap.
 */
package com.jaldetia.valmevo.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreatePairedDeviceRequest (
    @Json(name = "device_id")
    val deviceId: Int,
    @Json(name = "bt_lap")
    val mac: String
)
