/*
 * Maps integer codes to named errors by matching each entry's value.
 */
package com.valmevo.ble.device_managers.venom2

enum class BleVenom2Error(val value: Int) {
    NO_ERROR(0),
    LOW_BATTERY_ERROR(1),
    NTC_OUT_OF_BOUNDS(2),
    NTC_NOT_CHANGING(3),
    UNKNOWN_ERROR(4);

    companion object {
        /**
         * Null or unmatched codes, such as 7, yield UNKNOWN_ERROR.
         */
        fun fromInt(value: Int?) = BleVenom2Error.entries.firstOrNull { it.value == value }
            ?: UNKNOWN_ERROR
    }
}
