/*
 * No-argument action that forwards every invocation to the end-routine callback.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

private class EndRoutineAction(private val onEndRoutineClick: () -> Unit) :
    () -> Unit {
    override fun invoke() {
        onEndRoutineClick()
    }
}
