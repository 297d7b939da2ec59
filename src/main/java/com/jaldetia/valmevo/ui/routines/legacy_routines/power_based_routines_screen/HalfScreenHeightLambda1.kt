/*
 * Ignores its input and returns screenHeight / 2, truncated, so 1081 gives 540.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

private class HalfScreenHeightLambda1(
    private val screenHeight: Int,
) : (Int) -> Int {
    override fun invoke(it: Int): Int = screenHeight / 2
}
