/*
 * Maps vibration codes to named settings and converts settings to and from positions in a UI list,
 * where OFF comes after the three active modes.
 */
package com.valmevo.ble.device_managers.venom_go

enum class BleVenomVibrationSetting(val value: Int) {
    OFF(0x00),
    STEADY(0x01),
    INTERMITTENT(0x02),
    PATTERN(0x03);

    companion object {
        fun fromInt(value: Int) = entries.firstOrNull { it.value == value } ?: STEADY
        /**
         * OFF and any other value map to position 3, after PATTERN.
         */
        fun toUIIndex(value: BleVenomVibrationSetting): Int {
            return when(value){
                STEADY -> 0
                INTERMITTENT -> 1
                PATTERN -> 2
                else -> 3
            }
        }

        /**
         * This is not the inverse of fromInt: position 0 gives STEADY, and 3 or any unknown
         * position gives OFF.
         */
        fun toBleVenomVibrationSetting(value: Int) : BleVenomVibrationSetting{
            return when(value){
                0 -> STEADY
                1 -> INTERMITTENT
                2 -> PATTERN
                else -> OFF
            }
        }
    }
}
