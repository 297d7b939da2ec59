package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

/**
 * Returns screenHeight / 2 whatever its input; for example, 600 gives 300.
 */
internal class LandscapeRoutineView3_22_2_1(private val screenHeight: Int) : Function1<Int, Int> {

    override operator fun invoke(it: Int) = screenHeight / 2
}
