/*
 * No-argument action that invokes the pause callback with true on every call.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

private class PauseTrueAction(private val onShouldPause: (Boolean) -> Unit):
    () -> Unit {
    override fun invoke() {
        onShouldPause(true)
    }
}
