/*
 * Maps integer codes to heat levels from OFF to HIGH.
 */
package com.valmevo.ble.device_managers.venom2

enum class BleVenom2HeatSetting(val value: Int) {
    OFF(0),
    LOW(1),
    MEDIUM(2),
    HIGH(3);

    companion object {
        /**
         * Null or unmatched codes, such as 5, fall back to OFF.
         */
        fun toBleVenom2HeatSetting(value: Int?) = BleVenom2HeatSetting.entries.firstOrNull { it.value == value }
            ?: OFF
    }
}
