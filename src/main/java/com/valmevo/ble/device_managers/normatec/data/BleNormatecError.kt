/*
 * Maps integer error codes to enum entries.
 */
package com.valmevo.ble.device_managers.normatec.data

enum class BleNormatecError(val value: Int) {
    NO_ERROR(0),
    PRESSURE_ERROR(1),
    LOW_BATTERY_ERROR(2),
    UNKNOWN_ERROR(3);

    companion object {
        /**
         * A null or unlisted code, such as 4, becomes UNKNOWN_ERROR rather than NO_ERROR.
         */
        fun fromInt(value: Int?) =
            entries.firstOrNull { it.value == value } ?: UNKNOWN_ERROR
    }
}
