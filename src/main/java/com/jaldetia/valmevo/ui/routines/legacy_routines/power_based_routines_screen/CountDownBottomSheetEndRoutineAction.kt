/*
 * Wraps a no-argument callback as a function object; invoking it runs onEndRoutineClick.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

internal class CountDownBottomSheetEndRoutineAction(
    private val onEndRoutineClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onEndRoutineClick()
    }
}
