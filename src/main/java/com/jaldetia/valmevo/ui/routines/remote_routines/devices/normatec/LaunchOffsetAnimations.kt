/*
 * Starts animateOffsets for the four offset states in a new coroutine on the given scope and
 * returns at once, so the animation stops when that scope is cancelled.
 */
package com.jaldetia.valmevo.ui.routines.remote_routines.devices.normatec

import androidx.compose.runtime.MutableFloatState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun launchOffsetAnimations(
    scope: CoroutineScope,
    screenWidth: Float,
    offset1: MutableFloatState,
    offset2: MutableFloatState,
    offset3: MutableFloatState,
    offset4: MutableFloatState,
) {
    scope.launch {
        animateOffsets(
            screenWidth,
            offset1,
            offset2,
            offset3,
            offset4
        )
    }
}
