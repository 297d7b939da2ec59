package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

/**
 * Returns -screenWidth / 2, truncated toward zero, so 1081 gives -540; the input is ignored.
 */
internal class LandscapeRoutineView3_2_1_1(private val screenWidth: Int) : Function1<Int, Int> {

    override operator fun invoke(it: Int) = -screenWidth / 2
}
