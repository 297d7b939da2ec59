/*
 * Maps raw charge-source codes to enum entries.
 */
package com.valmevo.ble.device_managers.valmevoX.data

enum class BleValmevoXDeviceChargeSource(val value: Int) {
    BATTERY(0x00),
    POWER_SUPPLY(0x01),
    UNKNOWN(-1),
    ;

    companion object {
        /**
         * Null or any unlisted code falls back to UNKNOWN; -1 matches UNKNOWN directly.
         */
        fun fromInt(value: Int?) = BleValmevoXDeviceChargeSource.entries.firstOrNull { it.value == value } ?: UNKNOWN
    }
}
