package com.jaldetia.valmevo.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Firmware update request
 * @param deviceId Device ID
 * @param version Version
 * @param type Type
 * @param submodel Submodel
 */
@JsonClass(generateAdapter = true)
data class FirmwareUpdateRequest(
    @Json(name = "device_id")
    val deviceId: Int,
    @Json(name = "version")
    val version: String,
    @Json(name = "type")
    val type: FirmwareUpdateType,
    @Json(name = "submodel")
    val submodel: DeviceSubmodel? = null,
)
