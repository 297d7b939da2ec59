/*
 * Finishes a slider gesture: it animates the draggable state from the current position to the
 * target, using the release velocity, and then calls the optional finish callback.
 */
package com.jaldetia.valmevo.ui.routines.components.sliders

import kotlinx.coroutines.CoroutineScope

internal class ValmevoXColdHotSliderGestureEnd(
    private val draggableState: SliderDraggableState,
    private val current: Float,
    private val target: Float,
    private val velocity: Float,
    private val onValueChangeFinished: (() -> Unit)?,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        animateToTarget(
            draggableState,
            current,
            target,
            velocity,
        )
        // This runs only after animateToTarget returns. When onValueChangeFinished is null,
        // nothing further is called.
        onValueChangeFinished?.invoke()
    }
}
