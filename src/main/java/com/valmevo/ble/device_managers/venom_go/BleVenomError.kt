/*
 * Maps numeric error codes from the device to named errors, and any unmatched code decodes as
 * NO_ERROR.
 */
package com.valmevo.ble.device_managers.venom_go

enum class BleVenomError(val value: Int) {
    NO_ERROR(0),
    LOW_BATTERY_ERROR(0x01),
    NTC_OUT_OF_BOUNDS(0x02),
    NTC_NOT_CHANGING(0x03),
    UNKNOWN_ERROR(4);

    companion object {
        fun fromInt(value: Int) = entries.firstOrNull { it.value == value } ?: NO_ERROR
    }
}
