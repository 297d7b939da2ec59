/*
 * Int extensions that classify raw values into normal, error or continuous ranges and convert them
 * to durations.
 */
package com.valmevo.ble.util

internal val Int.isNormalState: Boolean
    get() = this in 600..10500

internal val Int.isErrorState: Boolean
    get() = this < 0 || this > 1000000

internal val Int.isContinuousState: Boolean
    get() = this == 0 || this == 300

/**
 * Duration 0: 10500 gives 300, 600 gives 10200. Otherwise 0 gives duration minus 10500.
 */
internal fun Int.toNormatecDuration(duration: Int) = if (duration == 0) {
    when (this) {
        10500 -> 300
        else -> 10800 - this
    }
} else {
    when (this) {
        0 -> -(10500 - duration)
        else -> duration - this
    }
}
