/*
 * Click action that flips the menu between open and closed, asks for a pause when the menu opens
 * over a running routine, and inverts the painter flag on every call.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import androidx.compose.runtime.MutableState

private class MenuToggleAction(
    private val isRoutinePaused: Boolean,
    private val onShouldPause: (Boolean) -> Unit,
    private val painterState: MutableState<Boolean>,
    private val menuState: MutableState<MenuState>
) : () -> Unit {
    override fun invoke() {
        menuState.run {
            value = when (value) {
                MenuState.OPEN -> MenuState.CLOSED
                MenuState.CLOSED -> MenuState.OPEN
            }
        }

        // Closing sends nothing, and opening while already paused sends nothing either.
        if (menuState.value == MenuState.OPEN && isRoutinePaused.not()) {
            onShouldPause(menuState.value == MenuState.OPEN)
        }

        painterState.value = painterState.value.not()
    }
}
