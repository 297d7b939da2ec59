package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

/**
 * Ignores its argument and returns screenHeight / 2, so 1920 gives 960.
 */
internal class LandscapeRoutineView3_20_2_1(private val screenHeight: Int) : Function1<Int, Int> {

    override operator fun invoke(it: Int) = screenHeight / 2
}
