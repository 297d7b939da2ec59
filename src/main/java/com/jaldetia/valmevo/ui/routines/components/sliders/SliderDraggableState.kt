package com.jaldetia.valmevo.ui.routines.components.sliders

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.foundation.gestures.DragScope
import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.coroutineScope

/**
 * The draggable state of a slider thumb: every delta goes to [onDelta], and [isDragging] is true
 * while a drag (or a snap animation) runs.
 */
internal class SliderDraggableState(val onDelta: (Float) -> Unit) : DraggableState {

    var isDragging by mutableStateOf(false)
        private set

    private val dragScope: DragScope = object : DragScope {
        override fun dragBy(pixels: Float) = onDelta(pixels)
    }

    private val dragMutex = MutatorMutex()

    override suspend fun drag(dragPriority: MutatePriority, block: suspend DragScope.() -> Unit) =
        coroutineScope {
            isDragging = true
            try {
                dragMutex.mutateWith(dragScope, dragPriority, block)
            } finally {
                isDragging = false
            }
        }

    override fun dispatchRawDelta(delta: Float) = onDelta(delta)
}

/**
 * Moves the thumb from [current] to [target] through the draggable state, starting at [velocity].
 */
internal suspend fun animateToTarget(
    draggableState: DraggableState,
    current: Float,
    target: Float,
    velocity: Float,
) {
    draggableState.drag {
        var latestValue = current
        Animatable(initialValue = current).animateTo(target, SliderToTickAnimation, velocity) {
            dragBy(this.value - latestValue)
            latestValue = this.value
        }
    }
}
