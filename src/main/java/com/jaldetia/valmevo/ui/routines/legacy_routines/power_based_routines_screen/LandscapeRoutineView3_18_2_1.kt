package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

/**
 * Returns screenWidth / 2 for any input, so 1081 gives 540 after truncation.
 */
internal class LandscapeRoutineView3_18_2_1(private val screenWidth: Int) : Function1<Int, Int> {

    override operator fun invoke(it: Int) = screenWidth / 2
}
