/*
 * Returns minus half of screenWidth and ignores size; 900 gives -450.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

internal class LandscapeCountDownViewWidthOffsetSecond(
    private val screenWidth: Int
) : (Int) -> Int {
    override fun invoke(size: Int) = -screenWidth / 2
}
