/*
 * Converts a fraction to a whole percentage, rounding up and clamping to 0..100. For example,
 * 0.423 gives 43 and 1.5 gives 100.
 */
package com.jaldetia.valmevo.common.extensions

import kotlin.math.ceil
import kotlin.math.roundToInt

private const val PERCENT_MAX_VALUE = 100

fun Float.toPercents() = when {
    isNaN() || isInfinite() || this <= 0 -> 0
    else -> ceil(this * 100).roundToInt()
        .let { if (it <= PERCENT_MAX_VALUE) it else PERCENT_MAX_VALUE }
}
