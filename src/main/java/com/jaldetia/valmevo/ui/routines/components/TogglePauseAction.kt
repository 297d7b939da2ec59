package com.jaldetia.valmevo.ui.routines.components

import androidx.compose.runtime.MutableState

/**
 * Toggles pause state. Controls play and pause button visibility.
 */
class TogglePauseAction(
    private val shouldPause: MutableState<Boolean>,
    private val isVisible: MutableState<Boolean>,
) {

    operator fun invoke() {
        shouldPause.value = !shouldPause.value
        // Visibility follows the new pause state: pausing shows the controls, resuming hides them.
        isVisible.value = shouldPause.value
    }
}
