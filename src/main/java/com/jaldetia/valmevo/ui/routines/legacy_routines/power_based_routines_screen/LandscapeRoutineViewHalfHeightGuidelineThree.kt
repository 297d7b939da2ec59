/*
 * Guideline offset of half the stored screenHeight; the parentHeight argument is unused, and odd
 * heights round down.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

internal class LandscapeRoutineViewHalfHeightGuidelineThree(private val screenHeight: Int) :
    (Int) -> Int {

    override fun invoke(parentHeight: Int): Int {
        return screenHeight / 2
    }
}
