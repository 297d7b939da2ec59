/*
 * Lays out the ValmevoX slider and supplies its default track and thumb drawings.
 * ValmevoXColdHotSlider sizes a focusable box and hands the value, ticks and draw lambdas to
 * ValmevoXColdHotSliderBoxContent, which it calls with the BoxWithConstraints scope. Track paints
 * one rounded line across the full width at TrackHeight, and Thumb is a white circle of ThumbSize.
 */
package com.jaldetia.valmevo.ui.routines.components.sliders

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap

/**
 * The ValmevoX intensity slider: a thumb on a brush-painted track, snapping to [steps] ticks. While
 * [animated], a triangle over the track follows [currentTemperature].
 */
@Composable
fun ValmevoXColdHotSlider(
    value: Float,
    onValueChange: (Float) -> Unit,
    colors: Brush,
    currentTemperature: Float,
    animated: Boolean,
    gradientThumb: List<Color>,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    steps: Int = 0,
    onValueChangeFinished: (() -> Unit)? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // Passing the callback as updated State means whoever holds it reads the newest onValueChange,
    // even when the lambda changes between compositions.
    val onValueChangeState = rememberUpdatedState(onValueChange)
    // Tick fractions depend only on steps, so they are recomputed only when steps changes.
    val tickFractions = remember(steps) { stepsToTickFractions(steps) }
    // requiredSizeIn keeps the box at least ThumbWidth by ThumbHeight, even when the incoming
    // constraints are smaller.
    BoxWithConstraints(
        modifier
            .minimumTouchTargetSize()
            .requiredSizeIn(minWidth = ThumbWidth, minHeight = ThumbHeight)
            .focusable(enabled, interactionSource)
    ) {
        // The call returns a function of the BoxWithConstraints scope, invoked with this so the
        // content can read the measured constraints; animated becomes the indicator's visibility
        // and currentTemperature its temperature value.
        ValmevoXColdHotSliderBoxContent(
            valueRange = valueRange,
            value = value,
            tickFractions = tickFractions,
            onValueChangeFinished = onValueChangeFinished,
            thumbSizeInDp = ThumbSize,
            track = ComposableSingletonsValmevoXHotColdSliderKt.lambda_1,
            interactionSource = interactionSource,
            enabled = enabled,
            trackColor = colors,
            indicatorVisibility = animated,
            temperatureValue = currentTemperature,
            indicatorGradient = gradientThumb,
            thumbHeightMax = false,
            onValueChangeState = onValueChangeState,
            thumb = ComposableSingletonsValmevoXHotColdSliderKt.lambda_2,
        )(this)
    }
}

/**
 * The whole track painted with [activeTrackColor]; a disabled track is drawn at [DisabledOpacity].
 */
@Composable
internal fun Track(modifier: Modifier, value: Float, enabled: Boolean, activeTrackColor: Brush) {
    Canvas(modifier.height(TrackHeight)) {
        // The stroke is as thick as the canvas is high and has round caps, so each end reaches
        // half a height beyond x = 0 and the full width.
        drawLine(
            brush = activeTrackColor,
            start = Offset(0f, center.y),
            end = Offset(size.width, center.y),
            strokeWidth = size.height,
            cap = StrokeCap.Round,
            alpha = if (enabled) 1f else DisabledOpacity,
        )
    }
}

@Composable
internal fun Thumb() {
    Box(
        Modifier
            .size(ThumbSize)
            .background(Color.White, CircleShape)
    )
}
