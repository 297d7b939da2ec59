package com.jaldetia.valmevo.ui.routines.components.sliders

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

/**
 * Hands the velocity at the end of a drag to the current gesture end action.
 */
private class ValmevoXColdHotSliderDragEnd(
    private val gestureEndAction: State<(Float) -> Unit>,
) {
    /**
     * Reads gestureEndAction.value when called, so an action replaced after construction still
     * gets the velocity.
     */
    suspend operator fun invoke(scope: CoroutineScope, velocity: Float) =
        gestureEndAction.value.invoke(
            velocity,
        )
}
