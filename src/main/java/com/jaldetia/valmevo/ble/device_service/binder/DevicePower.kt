/*
 * Models a device power setting with automatic and manual levels, where level picks the effective
 * one and Level maps raw codes and orders them by value.
 */
package com.jaldetia.valmevo.ble.device_service.binder

data class DevicePower(
    val isManual: Boolean = false,
    val autoLevel: Level = Level.Off,
    val manualLevel: Level? = null,
) {
    val level: Level
        get() = when {
            // Manual mode with no manualLevel falls back to autoLevel.
            isManual -> manualLevel ?: autoLevel
            else -> autoLevel
        }

    sealed class Level(open val value: Int) : Comparable<Level> {

        data object Off : Level(0)
        data object Low : Level(1)
        data object Medium : Level(2)
        data object High : Level(3)
        data object VeryHigh : Level(4)
        data object Max : Level(5)

        data class Unknown(override val value: Int) : Level(value)

        companion object {
            /**
             * Codes outside 0..5 keep their raw value as Unknown, so 7 becomes Unknown(7).
             */
            fun fromValue(value: Int): Level = when (value) {
                Off.value -> Off
                Low.value -> Low
                Medium.value -> Medium
                High.value -> High
                VeryHigh.value -> VeryHigh
                Max.value -> Max
                else -> Unknown(value)
            }
        }

        /**
         * Orders by value difference, so Unknown(7) sorts above Max.
         */
        override fun compareTo(other: Level): Int = value - other.value
    }
}
