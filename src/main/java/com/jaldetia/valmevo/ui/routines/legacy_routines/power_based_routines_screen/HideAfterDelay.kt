/*
 * Writes the shared visibility flag, either at once or two seconds later.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.delay

/** Shows or hides the routine controls. */
internal fun setRoutineVisibility(isVisible: MutableState<Boolean>, visibility: Boolean) {
    isVisible.value = visibility
}

internal suspend fun hideAfterDelay(isVisible: MutableState<Boolean>) {
    // The wait suspends without blocking. If the coroutine is cancelled during it, the flag stays
    // unchanged.
    delay(2000)
    isVisible.value = false
}
