package com.jaldetia.valmevo.ui.routines.components.sliders

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.State
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Decides which thumb of the range slider a press takes and moves it to the press.
 */
internal class RangeSliderLogic(
    private val startInteractionSource: MutableInteractionSource,
    private val endInteractionSource: MutableInteractionSource,
    private val rawOffsetStart: State<Float>,
    private val rawOffsetEnd: State<Float>,
    private val onDrag: State<(Boolean, Float) -> Unit>,
) {
    fun activeInteraction(draggingStart: Boolean): MutableInteractionSource =
        if (draggingStart) startInteractionSource else endInteractionSource

    /**
     * Negative when the start thumb is nearer to [eventX], positive when the end thumb is, and 0
     * when both are as near.
     */
    fun compareOffsets(eventX: Float): Int =
        abs(rawOffsetStart.value - eventX).compareTo(abs(rawOffsetEnd.value - eventX))

    /**
     * Jumps the taken thumb to [posX] and reports the press as the start of its drag.
     */
    fun captureThumb(draggingStart: Boolean, posX: Float, interaction: Interaction, scope: CoroutineScope) {
        val thumbOffset = if (draggingStart) rawOffsetStart.value else rawOffsetEnd.value
        onDrag.value.invoke(draggingStart, posX - thumbOffset)
        scope.launch { activeInteraction(draggingStart).emit(interaction) }
    }
}
