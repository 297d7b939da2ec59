package com.jaldetia.valmevo.network.models

import com.squareup.moshi.Json

/**
 * Firmware update type
 * @param value Value
 */
enum class FirmwareUpdateType(
    val value: Int,
) {
    @Json(name = "BLE")
    BLE(0),

    @Json(name = "MCU")
    MCU(1); // MCU firmware update

    companion object {
        /**
         * Matches the Kotlin constant name, not value; returns null when nothing matches.
         */
        fun getByName(name: String) = entries.firstOrNull { it.name == name }
    }
}
