package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import androidx.compose.runtime.MutableState

/**
 * Resumes the routine and sets the visibility state to hidden.
 *
 * @param onShouldPause called with false to resume the routine
 * @param isVisible visibility state that is set to false
 */
internal class SliderPauseHandler(
    private val onShouldPause: (Boolean) -> Unit,
    private val isVisible: MutableState<Boolean>
) : () -> Unit {
    /**
     * Always resumes first, then hides, on every call, with no check of the current state.
     */
    override fun invoke() {
        onShouldPause(false)
        setRoutineVisibility(isVisible = isVisible, visibility = false)
    }
}
