package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

class ScreenHeightOffset41(val screenHeight: Int) : (Int) -> Int {
    // Offset is half the screen height upwards, regardless of the given height.
    override fun invoke(fullHeight: Int): Int {
        // Integer division truncates toward zero: screenHeight 1001 gives -500.
        return -screenHeight / 2
    }
}
