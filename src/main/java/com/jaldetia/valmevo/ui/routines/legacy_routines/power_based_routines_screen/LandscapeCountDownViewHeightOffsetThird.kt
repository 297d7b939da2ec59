/*
 * Returns minus half of screenHeight and ignores size; 720 gives -360.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

internal class LandscapeCountDownViewHeightOffsetThird(
    private val screenHeight: Int
) : (Int) -> Int {
    override fun invoke(size: Int) = -screenHeight / 2
}
