/*
 * Converts vibration settings between integer codes and a separate UI index order in which STEADY
 * is 0 and OFF comes last.
 */
package com.valmevo.ble.device_managers.venom2

enum class BleVenom2VibrationSetting(val value: Int) {
    OFF(0),
    STEADY(1),
    INTERMITTENT(2),
    PATTERN(3);

    companion object {
        /**
         * Null or unmatched codes fall back to STEADY.
         */
        fun fromDeviceInt(value: Int?) = BleVenom2VibrationSetting.entries.find { it.value == value } ?: STEADY
        /**
         * For indexes 0 to 2 the code is the index plus one, so 1 gives INTERMITTENT; any other
         * index gives OFF.
         */
        fun fromUIIndex(value: Int) = when(value){
            0 -> BleVenom2VibrationSetting.STEADY
            1 -> BleVenom2VibrationSetting.INTERMITTENT
            2 -> BleVenom2VibrationSetting.PATTERN
            else -> BleVenom2VibrationSetting.OFF
        }

        /**
         * Inverse of fromUIIndex: OFF maps to 3, which fromUIIndex turns back into OFF.
         */
        fun toUIIndex(value: BleVenom2VibrationSetting) = when(value){
            BleVenom2VibrationSetting.STEADY -> 0
            BleVenom2VibrationSetting.INTERMITTENT -> 1
            BleVenom2VibrationSetting.PATTERN -> 2
            else -> 3
        }
    }
}
