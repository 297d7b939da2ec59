/*
 * Yields screenWidth / 2 for any fullWidth, so 1080 gives 540.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

class HalfScreenWidthOffset(private val screenWidth: Int) : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int = screenWidth / 2
}
