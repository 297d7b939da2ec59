/*
 * Holds firmware and MCU version strings with their matching Firmware payloads; every field is
 * nullable, so any of them may be missing.
 */
package com.jaldetia.valmevo.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceFirmwareResponse(
    @Json(name = "firmware_version")
    val firmwareVersion: String?,
    @Json(name = "MCU_version")
    val mcuVersion: String?,
    val firmware: Firmware?,
    @Json(name = "MCU_firmware")
    val mcu: Firmware?,
)
