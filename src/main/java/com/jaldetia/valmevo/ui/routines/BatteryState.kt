/*
 * Maps a battery reading to a state carrying the icon drawable to show. create picks Charging
 * whenever the device is on the charger, even with a known level. It picks NotCharging when only a
 * level is known, else null.
 */
package com.jaldetia.valmevo.ui.routines

import com.jaldetia.valmevo.R

sealed interface BatteryState {
    val icon: Int

    companion object {
        fun create(batteryLevel: Int?, isOnCharger: Boolean): BatteryState? = when {
            isOnCharger -> Charging
            batteryLevel != null -> NotCharging(batteryLevel)
            else -> null
        }
    }

    data object Charging : BatteryState {
        override val icon: Int = R.drawable.ic_battery_charging
    }

    data class NotCharging(val batteryLevel: Int) : BatteryState {
        /**
         * Lower bounds are inclusive, so 33 picks ic_battery_33 and 32 picks ic_battery_20; values
         * below 0 or above 100 land in the end ranges.
         */
        override val icon: Int = when (batteryLevel) {
            in Int.MIN_VALUE until 20 -> R.drawable.ic_battery_0
            in 20 until 33 -> R.drawable.ic_battery_20
            in 33 until 50 -> R.drawable.ic_battery_33
            in 50 until 67 -> R.drawable.ic_battery_50
            in 67 until 90 -> R.drawable.ic_battery_67
            in 90..Int.MAX_VALUE -> R.drawable.ic_battery_100
            else -> 0 // Unreachable: the ranges above cover every Int.
        }
    }
}
