package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

/**
 * Returns half of screenHeight for any Int passed in; for example, 720 gives 360.
 */
internal class LandscapeRoutineView3_20_1_1(private val screenHeight: Int) : Function1<Int, Int> {

    override operator fun invoke(it: Int) = screenHeight / 2
}
