package com.jaldetia.valmevo.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Firmware update response
 * @param url URL
 * @param hash Hash
 * @param version Version
 * @param deviceId Device ID
 * @param type Type
 */
@JsonClass(generateAdapter = true)
data class FirmwareUpdateResponse(
    @Json(name = "url")
    val url: String,
    @Json(name = "hash")
    val hash: String,
    @Json(name = "version")
    val version: String,
    @Json(name = "device_id")
    val deviceId: Int,
    @Json(name = "type")
    val type: FirmwareUpdateType,
)
