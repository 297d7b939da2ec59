package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

/**
 * Ignores its Int argument and returns screenWidth / 2; for example, 1080 gives 540.
 */
internal class LandscapeRoutineView3_18_1_1(private val screenWidth: Int) : Function1<Int, Int> {

    override operator fun invoke(it: Int) = screenWidth / 2
}
