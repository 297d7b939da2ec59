/*
 * Ignores its argument and returns half the stored screen width, truncated.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

class HalfScreenWidth(private val screenWidth: Int) : (Int) -> Int {
    override fun invoke(initialValue: Int): Int = screenWidth / 2
}
