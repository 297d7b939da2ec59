/*
 * Starts the VenomGo offset animation in a new coroutine on the given scope, so the caller returns
 * at once and the animation is cancelled along with the scope.
 */
package com.jaldetia.valmevo.ui.routines.remote_routines.devices.venomGo

import androidx.compose.runtime.MutableFloatState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun launchVenomGoOffsets(
    scope: CoroutineScope,
    screenWidth: Float,
    offset1: MutableFloatState,
    offset2: MutableFloatState,
    offset3: MutableFloatState,
) {
    scope.launch {
        venomGoOffsetAnimation(
            screenWidthPx = screenWidth,
            offset1Delegate = offset1,
            offset2Delegate = offset2,
            offset3Delegate = offset3,
        )
    }
}
