/*
 * Ignores size and returns minus half of screenWidth; for example, 1200 gives -600.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

internal class LandscapeCountDownViewWidthOffset(
    private val screenWidth: Int
) : (Int) -> Int {
    override fun invoke(size: Int) = -screenWidth / 2
}
