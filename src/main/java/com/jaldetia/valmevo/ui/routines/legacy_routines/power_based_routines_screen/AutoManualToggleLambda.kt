/*
 * Wraps a Boolean callback as a function object that forwards each call unchanged.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

private class AutoManualToggleLambda(
    private val onAutoManualToggle: (Boolean) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        onAutoManualToggle(it)
    }
}
