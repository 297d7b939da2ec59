package com.jaldetia.valmevo.ui.routines.components

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Sets `true` for 2 seconds then `false` unless the video is paused.
 */
class VisibilityDelayTimer(
    private val isVisible: MutableState<Boolean>,
    private val shouldPause: MutableState<Boolean>,
) {

    suspend fun run() {
        isVisible.value = true
        delay(2_000)

        // Checked after the delay, so pausing within the two seconds keeps the controls shown.
        if(!shouldPause.value) {
            isVisible.value = false
        }
    }
}
