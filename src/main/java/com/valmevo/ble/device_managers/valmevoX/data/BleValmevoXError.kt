/*
 * Maps the device's error code onto an enum whose values are single-bit flags. fromInt returns
 * NO_ERROR for null and an exactly matching entry if there is one. Otherwise it picks the first
 * set flag in a fixed severity order, or null if none of the checked bits is set.
 */
package com.valmevo.ble.device_managers.valmevoX.data

enum class BleValmevoXError(val value: Int) {
    NO_ERROR(0b0),
    EXCEEDED_ALLOWABLE_SESSION_LENGTH_0(0b1),
    EXTREME_LOW_BATTERY_ERROR_1(0b10),
    CRITICAL_DEVICE_ERROR_2(0b100),
    CRITICAL_TEMP_CHANGE_3(0b1000),
    CRITICAL_TEMP_BOUNDS_4(0b10000),
    LOW_BATTERY_5(0b100000), // Low Battery Warning
    LOW_READY_BATTERY_ERROR(0b100000000),
    ;

    companion object {
        /**
         * Example: 6 (0b110) matches no entry, and its 0b100 bit yields CRITICAL_DEVICE_ERROR_2.
         * Bits 0b1 and 0b100000000 are not checked in the fallback, so 257 returns null.
         */
        fun fromInt(value: Int?): BleValmevoXError? {
            if (value == null) return NO_ERROR
            // Exact match first, otherwise pick the most severe flag that is set
            return entries.find { it.value == value } ?: when {
                (value and CRITICAL_DEVICE_ERROR_2.value) == CRITICAL_DEVICE_ERROR_2.value -> CRITICAL_DEVICE_ERROR_2
                (value and CRITICAL_TEMP_CHANGE_3.value) == CRITICAL_TEMP_CHANGE_3.value -> CRITICAL_TEMP_CHANGE_3
                (value and CRITICAL_TEMP_BOUNDS_4.value) == CRITICAL_TEMP_BOUNDS_4.value -> CRITICAL_TEMP_BOUNDS_4
                (value and EXTREME_LOW_BATTERY_ERROR_1.value) == EXTREME_LOW_BATTERY_ERROR_1.value -> EXTREME_LOW_BATTERY_ERROR_1
                (value and LOW_BATTERY_5.value) == LOW_BATTERY_5.value -> LOW_BATTERY_5
                else -> null
            }
        }
    }
}
