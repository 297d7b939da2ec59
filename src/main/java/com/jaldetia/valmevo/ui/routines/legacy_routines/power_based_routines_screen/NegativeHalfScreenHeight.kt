/*
 * Returns minus half the screen height for any input, so 1920 gives -960.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

class NegativeHalfScreenHeight(private val screenHeight: Int) : (Int) -> Int {
    override fun invoke(segmentsOffsetForCurrentSegment: Int): Int = -screenHeight / 2
}
