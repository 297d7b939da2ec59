/*
 * Ignores size and returns minus half of screenHeight; for example, 800 gives -400.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

internal class LandscapeCountDownViewHeightOffset(
    private val screenHeight: Int
) : (Int) -> Int {
    override fun invoke(size: Int) = -screenHeight / 2
}
