package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import android.content.Context
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.ble.device_service.binder.DevicePower

/**
 * The label of a power level on a device with the given power levels; the slider runs from off (0)
 * to max (the number of levels). Three levels read off, low, medium, max; four add high before
 * max; five read off, low, medium low, medium, medium high, max. Other counts, a missing list and
 * levels past the end show the level number.
 */
fun DevicePower.Level.toString(context: Context, powerLevels: List<Int>?): String {
    val labels = when (powerLevels?.size ?: 3) {
        3 -> listOf(
            R.string.Legacy_Routines__intensity_off,
            R.string.Legacy_Routines__intensity_low,
            R.string.Legacy_Routines__intensity_medium,
            R.string.Legacy_Routines__intensity_max,
        )
        4 -> listOf(
            R.string.Legacy_Routines__intensity_off,
            R.string.Legacy_Routines__intensity_low,
            R.string.Legacy_Routines__intensity_medium,
            R.string.Legacy_Routines__intensity_high,
            R.string.Legacy_Routines__intensity_max,
        )
        5 -> listOf(
            R.string.Legacy_Routines__intensity_off,
            R.string.Legacy_Routines__intensity_low,
            R.string.Legacy_Routines__intensity_medium_low,
            R.string.Legacy_Routines__intensity_medium,
            R.string.Legacy_Routines__intensity_medium_high,
            R.string.Legacy_Routines__intensity_max,
        )
        else -> emptyList()
    }
    return labels.getOrNull(value)?.let { context.getString(it) } ?: value.toString()
}
