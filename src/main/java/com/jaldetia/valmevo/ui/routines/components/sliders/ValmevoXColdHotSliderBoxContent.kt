/*
 * Draws a horizontal slider inside a BoxWithConstraints: a track, an optional triangle indicator
 * and a draggable thumb placed by the value's fraction of its range. Drags add to a remembered
 * pixel offset, which is clamped to the box width, mapped back to the user range and passed to the
 * newest callback held in onValueChangeState. When a drag stops, the remembered gesture lambda
 * compares the offset with its tick-snapped target. It then either calls onValueChangeFinished or
 * launches the gesture-end coroutine. On every composition, CorrectValueSideEffect receives the
 * offset state, the incoming value and the value-to-pixel mapping.
 */
package com.jaldetia.valmevo.ui.routines.components.sliders

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.LayoutDirection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Implements the composable function type over BoxWithConstraintsScope, so an instance can be
 * passed directly as BoxWithConstraints content and is invoked with that scope.
 */
internal class ValmevoXColdHotSliderBoxContent(
    private val valueRange: ClosedFloatingPointRange<Float>,
    private val value: Float,
    private val tickFractions: List<Float>,
    private val onValueChangeFinished: (() -> Unit)?,
    private val thumbSizeInDp: DpSize,
    private val track: @Composable (
        modifier: Modifier,
        positionFraction: Float,
        interactionSource: MutableInteractionSource,
        tickFractions: List<Float>,
        enabled: Boolean,
        trackColor: Brush
    ) -> Unit,
    private val interactionSource: MutableInteractionSource,
    private val enabled: Boolean,
    private val trackColor: Brush,
    private val indicatorVisibility: Boolean,
    private val temperatureValue: Float,
    private val indicatorGradient: List<Color>,
    private val thumbHeightMax: Boolean,
    private val onValueChangeState: State<(Float) -> Unit>,
    private val thumb: @Composable () -> Unit
) : (@Composable (BoxWithConstraintsScope) -> Unit) {

    @Composable
    override fun invoke(boxWithConstraintsScope: BoxWithConstraintsScope) {
        // Drag offsets span the full box width in pixels, from 0 to maxPx, not the width less the
        // thumb.
        val maxPx = with(boxWithConstraintsScope) { constraints.maxWidth.toFloat() }
        val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
        // The value is clamped before its fraction is taken; with range 0..10, a value of 12 is
        // treated as 10.
        val coerced = value.coerceIn(valueRange.start, valueRange.endInclusive)
        val fraction = calcFraction(valueRange.start, valueRange.endInclusive, coerced)
        val scope = rememberCoroutineScope()
        // Captured by the drag lambda. Reading .value on each delta reaches the latest callback,
        // even though the draggable state is only rebuilt when maxPx or valueRange changes.
        val onValueChangeState2 = onValueChangeState

        fun scaleToUserValueLocal(offset: Float) = scaleToUserValue(0f, maxPx, valueRange, offset)

        fun scaleToOffsetLocal(value: Float) = scaleToOffset(valueRange, 0f, maxPx, value)

        // Remembered without keys, so the initial mapping runs only once. Later changes to value
        // reach this state only through CorrectValueSideEffect.
        val rawOffset = remember { mutableFloatStateOf(scaleToOffsetLocal(value)) }

        val draggableState = remember(maxPx, valueRange) {
            // Each delta is added and clamped; offset 190 plus delta 30 with maxPx 200 stays at
            // 200 before mapping to a user value.
            SliderDraggableState { delta ->
                rawOffset.floatValue = (rawOffset.floatValue + delta).coerceIn(0f, maxPx)
                val scaledUserValue = scaleToUserValueLocal(rawOffset.floatValue)
                onValueChangeState2.value.invoke(scaledUserValue)
            }
        }

        // Keeps one function reference until the range or width changes, so the side effect sees a
        // new mapping only when the mapping inputs differ.
        val scaleToOffsetRef = remember(valueRange, maxPx) { ::scaleToOffsetLocal }

        CorrectValueSideEffect(
            scaleToOffsetRef,
            valueRange,
            0f..maxPx,
            rawOffset,
            value
        )

        // Snaps the released thumb to the nearest tick, animating there when it is not already on one
        val gesture = remember(tickFractions, maxPx, scope, draggableState, onValueChangeFinished) {
            { velocity: Float ->
                val current = rawOffset.floatValue
                val target = snapValueToTick(current, tickFractions, 0f, maxPx)

                // Already on the target, so no animation runs. The finished callback fires only
                // when no drag is still in progress.
                if (current == target) {
                    if (!draggableState.isDragging) {
                        onValueChangeFinished?.invoke()
                    }
                } else {
                    // Runs in the composition's scope, so it is cancelled when this content leaves
                    // composition. The gesture-end object is invoked with the launched coroutine's
                    // scope.
                    scope.launch {
                        ValmevoXColdHotSliderGestureEnd(
                            draggableState,
                            current,
                            target,
                            velocity,
                            onValueChangeFinished
                        )(this)
                    }
                }
            }
        }

        // Lets onDragStopped, remembered once per state holder, always call the most recent
        // gesture lambda.
        val gestureEndState = rememberUpdatedState(gesture)
        // The thumb travels over the width minus one thumb width; 300dp wide, a 20dp thumb and
        // fraction 0.5 give 140dp of start padding.
        val offset = (boxWithConstraintsScope.maxWidth - thumbSizeInDp.width) * fraction
        val modifier: Modifier = Modifier
        // Half a thumb of padding on each side makes the track span from the thumb's center at
        // fraction 0 to its center at fraction 1.
        track(
            modifier
                .padding(horizontal = thumbSizeInDp.width / 2)
                .fillMaxWidth(),
            fraction,
            interactionSource,
            tickFractions,
            enabled,
            trackColor
        )
        // While a drag is active, a new touch starts dragging at once instead of waiting for touch
        // slop.
        val startImmediately = draggableState.isDragging
        val onDragStopped: suspend CoroutineScope.(Float) -> Unit = remember(gestureEndState) {
            { velocity -> gestureEndState.value.invoke(velocity) }
        }
        // Direction is reversed in RTL, where start padding measures from the right, so pointer
        // movement and thumb movement agree.
        val drag = Modifier.draggable(
            state = draggableState,
            orientation = Orientation.Horizontal,
            enabled = enabled,
            interactionSource = interactionSource,
            startDragImmediately = startImmediately,
            onDragStopped = onDragStopped,
            reverseDirection = isRtl
        )
        if (indicatorVisibility) {
            // The distance passed is the width less one and a half thumb widths; 300dp with a 20dp
            // thumb gives 250dp.
            SliderTriangle(
                distanceTravel = boxWithConstraintsScope.maxWidth - thumbSizeInDp.width - thumbSizeInDp.width / 2,
                temperatureValue = temperatureValue,
                triangleDimension = TRIANGLE_INDICATOR_SIZE
            )
        }
        // Draggable comes after size, so only the thumb-sized area, not the track, accepts drags.
        val thumbContainerModifier = Modifier
            .fillMaxWidth()
            .height(if (thumbHeightMax) boxWithConstraintsScope.maxHeight else thumbSizeInDp.height)
            .padding(start = offset)
            .size(thumbSizeInDp)
            .hoverable(interactionSource = interactionSource)
            .then(drag)
        Box(
            modifier = thumbContainerModifier,
            contentAlignment = Alignment.CenterStart
        ) {
            thumb()
        }
    }

    /**
     * Both helpers call scale with source and target ranges swapped: the drag path maps pixels to
     * values, and the offset setup maps values to pixels.
     */
    companion object {
        /**
         * Maps a pixel offset within [minPx, maxPx] to the user value range
         */
        private fun scaleToUserValue(
            minPx: Float,
            maxPx: Float,
            userValueRange: ClosedFloatingPointRange<Float>,
            offset: Float
        ) = scale(minPx, maxPx, offset, userValueRange.start, userValueRange.endInclusive)

        /**
         * Maps a user value to a pixel offset within [minPx, maxPx]
         */
        private fun scaleToOffset(
            userValueRange: ClosedFloatingPointRange<Float>,
            minPx: Float,
            maxPx: Float,
            userValue: Float
        ) = scale(userValueRange.start, userValueRange.endInclusive, userValue, minPx, maxPx)
    }
}
