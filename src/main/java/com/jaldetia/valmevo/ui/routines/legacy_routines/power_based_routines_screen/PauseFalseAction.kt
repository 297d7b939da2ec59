/*
 * No-argument action that invokes the pause callback with false on every call.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

private class PauseFalseAction(private val onShouldPause: (Boolean) -> Unit):
    () -> Unit {
    override fun invoke() {
        onShouldPause(false)
    }
}
