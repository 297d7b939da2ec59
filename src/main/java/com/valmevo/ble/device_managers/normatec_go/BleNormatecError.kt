/*
 * Maps a numeric error code to an error value, so callers never handle raw codes.
 */
package com.valmevo.ble.device_managers.normatec_go

enum class BleNormatecError(val value: Int) {
    NO_ERROR(0x00),
    PRESSURE_ERROR(0x01),
    LOW_BATTERY_ERROR(0x02),
    UNKNOWN_ERROR(0x03);
    companion object {
        /**
         * A code with no matching entry, such as 0x07, becomes UNKNOWN_ERROR.
         */
        fun fromInt(value: Int) = BleNormatecError.entries.firstOrNull { it.value == value } ?: UNKNOWN_ERROR
    }
}
