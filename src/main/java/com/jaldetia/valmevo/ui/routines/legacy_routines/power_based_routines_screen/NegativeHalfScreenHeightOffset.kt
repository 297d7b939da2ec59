/*
 * Returns the constant offset -screenHeight / 2 and ignores fullWidth, so 2400 yields -1200.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

class NegativeHalfScreenHeightOffset(private val screenHeight: Int) : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int = -screenHeight / 2
}
