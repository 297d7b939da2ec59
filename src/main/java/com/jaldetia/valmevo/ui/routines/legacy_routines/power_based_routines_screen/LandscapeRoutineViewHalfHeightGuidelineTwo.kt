/*
 * Ignores parentHeight and returns half of screenHeight, rounded down; for example, 720 gives 360.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

internal class LandscapeRoutineViewHalfHeightGuidelineTwo(private val screenHeight: Int) :
    (Int) -> Int {

    override fun invoke(parentHeight: Int): Int {
        return screenHeight / 2
    }
}
