/*
 * Draws a two-thumb range slider with a blue-to-red gradient track and an optional animated
 * triangle marker, and turns horizontal drags into new value ranges. ValmevoXRangeSlider maps the
 * caller's values into two pixel offsets between minPx and maxPx, held in float states that the
 * gesture code and the snapping code both write. A pointer modifier picks a thumb on press and
 * sends each drag delta to onDragDelta, which reports a new user range through onValueChange. On
 * release, endGesture snaps that thumb to the nearest tick. CorrectValueSideEffect pulls the
 * offsets back to the caller's values after composition, sliderSemantics adds an accessibility
 * action per thumb, and RangeSliderImpl draws the result with Track, SliderTriangle and
 * SliderThumb.
 */
package com.jaldetia.valmevo.ui.routines.components.sliders

import androidx.annotation.IntRange
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.horizontalDrag
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.progressSemantics
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.input.pointer.changedToUpIgnoreConsumed
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.setProgress
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.math.abs
import kotlin.math.sign

/**
 * Thumb diameter is twice this value, and the pixel travel range is inset by it at both ends
 * (minPx = ThumbRadius, maxPx = width - ThumbRadius).
 */
val ThumbRadius = 10.dp

/**
 * Duration of the snap animation that endGesture runs when a released thumb is not already on a
 * tick.
 */
internal val SliderToTickAnimation = TweenSpec<Float>(durationMillis = 100)

/** The default implementation for an enforcement of the minimum touch target */
val LocalMinimumTouchTargetEnforcement = staticCompositionLocalOf { true }

/**
 * Returns steps + 1 fractions spaced 1 / (2 * (steps + 1)) apart, starting at 0; steps = 0 gives
 * an empty list, so nothing snaps. Example: steps = 3 gives 0, 0.125, 0.25, 0.375.
 */
internal fun stepsToTickFractions(steps: Int): List<Float> {
    return if (steps == 0) listOf() else List(steps + 1) { it.toFloat() / (steps + 1) / 2 }
}

/**
 * Make sure that the minimum touch target for the wrapped component follows the Material
 * guidelines. If the component is smaller than the minimum size, this modifier adds extra invisible
 * padding to the component to meet the minimum size.
 */
fun Modifier.minimumTouchTargetSize() =
    composed(
        inspectorInfo =
            debugInspectorInfo {
                name = "minimumTouchTargetSize"
                properties["README"] =
                    "Adds outer padding to measure at least 48.dp (default) in size to disambiguate touch interactions if the element would measure smaller"
            }
    ) {
        // Read during composition, so a CompositionLocalProvider can turn the extra padding off
        // for a subtree; the default is true.
        if (LocalMinimumTouchTargetEnforcement.current) {
            Modifier.minimumInteractiveComponentSize()
        } else {
            Modifier
        }
    }

/** Maps [x1] from the range [a1]..[b1] onto the range [a2]..[b2]. */
internal fun scale(a1: Float, b1: Float, x1: Float, a2: Float, b2: Float): Float {
    // Converts x1 to a clamped fraction of a1..b1, then interpolates; e.g. scale(0, 10, 5, 100,
    // 200) = 150, and x1 = 15 clamps to 200.
    return lerp(a2, b2, calcFraction(a1, b1, x1))
}

/** Maps the range [x] from [a1]..[b1] onto [a2]..[b2], end by end. */
internal fun scale(a1: Float, b1: Float, x: ClosedFloatingPointRange<Float>, a2: Float, b2: Float) =
    scale(a1, b1, x.start, a2, b2)..scale(a1, b1, x.endInclusive, a2, b2)

/**
 * A zero-length range yields 0 instead of dividing by zero; results are clamped to 0..1, e.g. a =
 * 0, b = 10, pos = -3 gives 0.
 */
internal fun calcFraction(a: Float, b: Float, pos: Float) =
    (if (b - a == 0f) 0f else (pos - a) / (b - a)).coerceIn(0f, 1f)

/**
 * Counts the pointer as up both when it is missing from this event and when it is no longer
 * pressed.
 */
private fun PointerEvent.isPointerUp(pointerId: PointerId): Boolean =
    changes.firstOrNull { it.id == pointerId }?.pressed != true

/**
 * Mice get a much smaller slop than touch, scaled by mouseToTouchSlopRatio; every other pointer
 * type uses touchSlop unchanged.
 */
fun ViewConfiguration.pointerSlop(pointerType: PointerType): Float {
    return if (pointerType == PointerType.Mouse) {
        touchSlop * mouseToTouchSlopRatio
    } else {
        touchSlop
    }
}

// Mouse pointers use this ratio of the ViewConfiguration's touch slop.
private val mouseSlop = 0.125.dp
private val defaultTouchSlop = 18.dp
/**
 * 0.125 / 18 is about 0.0069, so a touch slop of 36 px becomes roughly 0.25 px for a mouse.
 */
private val mouseToTouchSlopRatio = mouseSlop / defaultTouchSlop

/**
 * Accumulates movement of the tracked pointer along the axis that getDragDirectionValue picks
 * until it reaches the slop; it returns null when the pointer is lifted, cancelled or consumed
 * elsewhere.
 */
private suspend inline fun AwaitPointerEventScope.awaitPointerSlopOrCancellation(
    pointerId: PointerId,
    pointerType: PointerType,
    onPointerSlopReached: (change: PointerInputChange, overSlop: Float) -> Unit,
    getDragDirectionValue: (Offset) -> Float
): PointerInputChange? {
    // The gesture can only start if the pointer is still down in the event that got us here.
    if (currentEvent.isPointerUp(pointerId)) {
        return null // The pointer has already been lifted, so the gesture is canceled
    }
    // The threshold depends on the device type, so mouse drags start almost at once.
    val touchSlop = viewConfiguration.pointerSlop(pointerType)
    var pointer: PointerId = pointerId
    var totalPastSlop = 0f

    while (true) {
        val event = awaitPointerEvent()
        // A pointer that vanishes from the event counts as a cancel.
        val change = event.changes.firstOrNull { it.id == pointer }
        when {
            change == null -> return null // Canceled
            change.isConsumed -> return null
            // If the tracked finger lifts while another is still down, tracking moves to that
            // finger and the slop total carries over.
            change.changedToUpIgnoreConsumed() -> {
                val otherDown = event.changes.firstOrNull { it.pressed }
                if (otherDown == null) {
                    // This is the last "up"
                    return null
                } else {
                    pointer = otherDown.id
                }
            }
            else -> {
                // Only the delta along the chosen axis is added, so the total is signed and may
                // shrink again when the pointer moves back.
                val pastSlopDelta = getDragDirectionValue(change.position)

                totalPastSlop +=
                    pastSlopDelta - getDragDirectionValue(change.previousPosition)

                val pastSlop = abs(totalPastSlop) < touchSlop
                if (!pastSlop) {
                    // The over-slop is the distance beyond the threshold, keeping its sign: with
                    // slop 8, a total of 11 gives 3 and -11 gives -3.
                    onPointerSlopReached(change, totalPastSlop - (touchSlop * totalPastSlop.sign))
                    return change
                }
                // Waits until the same event reaches the Final pass before the loop reads the next
                // event.
                awaitPointerEvent(PointerEventPass.Final)
            }
        }
    }
}

/**
 * Waits for drag motion along the x-axis to pass pointer slop, starting from [pointerId].
 * If the tracked pointer goes up while another pointer is still pressed, tracking moves to
 * that pointer.
 *
 * @param pointerId the pointer to track, this corresponds to [PointerInputChange.id]
 * @param pointerType the device type of the above pointer, this corresponds to [PointerInputChange.type]
 * @param onPointerSlopReached called with the targeted [PointerInputChange] and overSlop
 *
 * @return the [PointerInputChange] that passed the slop, or null if canceled.
 */
suspend fun AwaitPointerEventScope.awaitHorizontalPointerSlopOrCancellation(
    pointerId: PointerId,
    pointerType: PointerType,
    onPointerSlopReached: (change: PointerInputChange, overSlop: Float) -> Unit
): PointerInputChange? =
    awaitPointerSlopOrCancellation(
        pointerId = pointerId,
        pointerType = pointerType,
        onPointerSlopReached = onPointerSlopReached,
        getDragDirectionValue = { it.x }
    )

/**
 * Returns the change that crossed the slop together with its signed over-slop, or null on cancel;
 * the crossing change is consumed so other detectors do not also react to it.
 */
private suspend fun AwaitPointerEventScope.awaitSlop(
    id: PointerId,
    type: PointerType
): Pair<PointerInputChange, Float>? {
    var postSlopOffset = 0f
    val up = awaitHorizontalPointerSlopOrCancellation(id, type) {
            change,
            over ->
        change.consume()
        postSlopOffset = over
    }
    return if (up != null) {
        up to postSlopOffset
    } else {
        null
    }
}

/**
 * The pointerInput keys restart the gesture coroutine whenever the interaction sources, width,
 * direction or value range change; when disabled, the modifier comes back unchanged and no input
 * is handled.
 */
private fun Modifier.rangeSliderPressDragModifier(
    startInteractionSource: MutableInteractionSource,
    endInteractionSource: MutableInteractionSource,
    rawOffsetStart: State<Float>,
    rawOffsetEnd: State<Float>,
    enabled: Boolean,
    isRtl: Boolean,
    maxPx: Float,
    valueRange: ClosedFloatingPointRange<Float>,
    gestureEndAction: State<(Boolean) -> Unit>,
    onDrag: State<(Boolean, Float) -> Unit>,
) =
    if (enabled) {
        this.pointerInput(startInteractionSource, endInteractionSource, maxPx, isRtl, valueRange) {
            // One RangeSliderLogic per gesture coroutine, built over both interaction sources,
            // both offset states and the drag callback.
            val logic = RangeSliderLogic(startInteractionSource, endInteractionSource, rawOffsetStart, rawOffsetEnd, onDrag)
            // Opening a coroutineScope lets finish interactions be emitted with launch while the
            // next gesture is already being awaited.
            coroutineScope {
                awaitEachGesture {
                    // requireUnconsumed = false lets a press start a drag even if a child has
                    // already consumed the down event.
                    val event = awaitFirstDown(requireUnconsumed = false)
                    val interaction = DragInteraction.Start()
                    // In RTL the x position is mirrored so it is measured from the start edge,
                    // like the offsets.
                    var posX = if (isRtl) maxPx - event.position.x else event.position.x
                    val compare = logic.compareOffsets(posX)
                    // A non-zero comparison chooses the thumb directly (negative means start); on
                    // a tie, start is chosen only if its offset lies to the right of the press.
                    var draggingStart = if (compare != 0) compare < 0 else rawOffsetStart.value > posX

                    // When both thumbs overlap, the drag direction decides which one is taken.
                    awaitSlop(event.id, event.type)?.let {
                        // The thumbs count as overlapping when they are within one slop of each
                        // other and the press is within one slop of the end thumb.
                        val slop = viewConfiguration.pointerSlop(event.type)
                        val thumbsOverlap = abs(rawOffsetEnd.value - rawOffsetStart.value) < slop &&
                            abs(posX - rawOffsetEnd.value) < slop
                        if (thumbsOverlap) {
                            val dir = it.second
                            // Moving toward the start side picks the start thumb: in LTR that is a
                            // negative over-slop, and in RTL, where start is on the right, a
                            // non-negative one.
                            draggingStart = if (isRtl) dir >= 0f else dir < 0f
                            posX += it.first.positionChange().x
                        }
                    }

                    // Gives the chosen thumb, the press position and the Start interaction to
                    // logic, which can emit on this scope.
                    logic.captureThumb(draggingStart, posX, interaction, this@coroutineScope)

                    val finishInteraction =
                        try {
                            // horizontalDrag returns true when the pointer lifts normally and
                            // false when it is cancelled, which decides between Stop and Cancel.
                            val success = horizontalDrag(pointerId = event.id) {
                                val deltaX = it.positionChange().x
                                // RTL deltas are negated so a positive amount always moves toward
                                // the end of the range.
                                onDrag.value.invoke(draggingStart, if (isRtl) -deltaX else deltaX)
                            }
                            if (success) DragInteraction.Stop(interaction) else DragInteraction.Cancel(interaction)
                        } catch (e: CancellationException) {
                            DragInteraction.Cancel(interaction)
                        }

                    // Snapping runs before the finish interaction is emitted.
                    gestureEndAction.value.invoke(draggingStart)
                    // Emitting happens in a launched coroutine so this gesture loop can go back to
                    // waiting for the next press.
                    launch {
                        logic.activeInteraction(draggingStart).emit(finishInteraction)
                    }
                }
            }
        }
    } else this

/**
 * Sets [valueState] to the offset of [value] when the two differ by more than a thousandth of
 * [valueRange] and the current offset lies within [offsetRange].
 */
@Composable
internal fun CorrectValueSideEffect(
    scaleToUserValue: (Float) -> Float,
    valueRange: ClosedFloatingPointRange<Float>,
    offsetRange: ClosedFloatingPointRange<Float>,
    valueState: MutableState<Float>,
    value: Float
) {
    // Runs after every successful composition. The tolerance is a thousandth of the value range,
    // e.g. 0.001 for 0f..1f. The state is overwritten only when its current value lies inside
    // offsetRange.
    SideEffect {
        val error = (valueRange.endInclusive - valueRange.start) / 1000
        val newValue = scaleToUserValue(value)
        if (abs(newValue - valueState.value) > error && valueState.value in offsetRange) {
            valueState.value = newValue
        }
    }
}

internal fun snapValueToTick(
    current: Float,
    tickFractions: List<Float>,
    minPx: Float,
    maxPx: Float
): Float {
    // Chooses the tick whose pixel position lerp(minPx, maxPx, f) is closest to current and
    // returns that pixel position. Example: minPx 20, maxPx 280, ticks [0, 0.125], current 40
    // gives candidates 20 and 52.5 at distances 20 and 12.5, so the result is 52.5. An empty list
    // returns current.
    return tickFractions.minByOrNull {
        Timber.d("snapValueToTick minByOrNull:" + abs(lerp(minPx, maxPx, it) - current))
        abs(lerp(minPx, maxPx, it) - current)
    }?.let {
        Timber.d("snapValueToTick run:" + lerp(minPx, maxPx, it))
        lerp(minPx, maxPx, it)
    } ?: run { current }
}

private fun Modifier.sliderSemantics(
    value: Float,
    tickFractions: List<Float>,
    enabled: Boolean,
    onValueChange: (Float) -> Unit,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    @IntRange(from = 0) steps: Int = 0
): Modifier {
    // The clamped current value is kept only to detect a setProgress request that would change
    // nothing.
    val coerced = value.coerceIn(valueRange.start, valueRange.endInclusive)
    return semantics {
        if (!enabled) disabled()
        // Accessibility progress requests are clamped to valueRange, and when steps > 0 they snap
        // to the tick value nearest the request.
        setProgress(
            action = { targetValue ->
                val newValue = targetValue.coerceIn(valueRange.start, valueRange.endInclusive)
                val resolvedValue =
                    if (steps > 0) {
                        // Tick fractions are turned into user values over this thumb's own range,
                        // not the whole slider's range.
                        tickFractions
                            .map {
                                lerp(
                                    valueRange.start,
                                    valueRange.endInclusive,
                                    it
                                )
                            }
                            .minByOrNull { abs(it - newValue) } ?: newValue
                    } else {
                        newValue
                    }
                if (resolvedValue == coerced) {
                    false
                } else {
                    onValueChange(resolvedValue)
                    true
                }
            }
        )
    }
        .progressSemantics(value, valueRange, steps)
}

/**
 * Maps a user value in userValuesRange to a pixel offset in minPx..maxPx, clamped to that span.
 */
internal fun scaleToOffset(
    userValuesRange: ClosedFloatingPointRange<Float>,
    minPx: Float,
    maxPx: Float,
    userValue: Float
) = scale(userValuesRange.start, userValuesRange.endInclusive, userValue, minPx, maxPx)

/**
 * Maps a pixel range inside minPx..maxPx back to user values in offsetRange, one end at a time.
 */
private fun scaleToUserValue(
    minPx: Float,
    maxPx: Float,
    offsetRange: ClosedFloatingPointRange<Float>,
    offset: ClosedFloatingPointRange<Float>
) = scale(minPx, maxPx, offset, offsetRange.start, offsetRange.endInclusive)

/**
 * Returns a lambda mapping user values to pixel offsets; it is remembered by the caller so the
 * same instance survives recompositions with unchanged inputs.
 */
private fun rangeStartFunction(range: ClosedFloatingPointRange<Float>, minPx: Float, maxPx: Float): (Float) -> Float {
    return { it: Float -> scaleToOffset(range, minPx, maxPx, it) }
}

/**
 * Returns the same mapping as rangeStartFunction, built for the end thumb's correction effect.
 */
private fun rangeEndFunction(range: ClosedFloatingPointRange<Float>, minPx: Float, maxPx: Float): (Float) -> Float {
    return { it: Float -> scaleToOffset(range, minPx, maxPx, it) }
}

/** Snaps the released thumb to the nearest tick, animating when it is not already there. */
private fun endGesture(
    rawOffsetStart: MutableState<Float>, rawOffsetEnd: MutableState<Float>, tickFractions: List<Float>,
    minPx: Float, maxPx: Float, onValueChangeFinished: ((Int) -> Unit)?, scope: CoroutineScope, onValueChangeState: State<(ClosedFloatingPointRange<Float>) -> Unit>,
    valueRange: ClosedFloatingPointRange<Float>, isStart: Boolean) {
    // Only the released thumb's state is snapped; the other offset is read but not moved.
    val rawOffset = if (isStart) rawOffsetStart else rawOffsetEnd
    val current = rawOffset.value
    // Gives onValueChangeFinished the argument 1 for the start thumb and 2 for the end thumb.
    val dragDirection = if (isStart) 1 else 0
    // The end thumb snaps against mirrored fractions (1 - f), so its ticks count back from the far
    // end of the track.
    val target = snapValueToTick(
        current, tickFractions
            .map { if (isStart) it else 1 - it },
        minPx, maxPx
    )
    // No animation is needed when the thumb already sits exactly on a tick, so completion is
    // reported at once.
    if (current == target) {
        onValueChangeFinished?.invoke(2 - dragDirection) // 1 or 2
    } else {
        scope.launch {
            // Each animation frame writes the released thumb's offset and reports the user range
            // built from both offsets; completion is reported only after the animation ends.
            Animatable(initialValue = current).animateTo(target, SliderToTickAnimation, 0f) {
                rawOffset.value = this.value
                onValueChangeState.value.invoke(
                    scaleToUserValue(minPx, maxPx, valueRange, rawOffsetStart.value..rawOffsetEnd.value)
                )
            }
            onValueChangeFinished?.invoke(2 - dragDirection)
        }
    }
}

/**
 * Moves one thumb by dragAmount pixels and reports the resulting user range; the other thumb's
 * offset is rebuilt from the caller's values first.
 */
private fun onDragDelta(
    rawOffsetStart: MutableState<Float>, rawOffsetEnd: MutableState<Float>, values: ClosedFloatingPointRange<Float>,
    minPx: Float, maxPx: Float, onValueChangeState: State<(ClosedFloatingPointRange<Float>) -> Unit>, valueRange: ClosedFloatingPointRange<Float>,
    isStart: Boolean, dragAmount: Float
) {
    val offset: ClosedFloatingPointRange<Float>
    if (isStart) {
        // The raw offset keeps accumulating without a clamp; only the reported range is clamped
        // below.
        rawOffsetStart.value += dragAmount
        // Re-deriving the end offset from values keeps it in step with the caller when the caller
        // changed or adjusted the range.
        rawOffsetEnd.value = scaleToOffset(valueRange, minPx, maxPx, values.endInclusive)
        // The start is clamped to minPx..end, so the thumbs cannot cross in the reported range.
        // Example: minPx 20, end at 200, raw start 5 reports 20..200.
        offset = rawOffsetStart.value.coerceIn(minPx, rawOffsetEnd.value)..rawOffsetEnd.value
    } else {
        rawOffsetEnd.value += dragAmount
        rawOffsetStart.value = scaleToOffset(valueRange, minPx, maxPx, values.start)
        // The end is clamped to start..maxPx, mirroring the start case.
        offset = rawOffsetStart.value..rawOffsetEnd.value.coerceIn(rawOffsetStart.value, maxPx)
    }
    onValueChangeState.value.invoke(scaleToUserValue(minPx, maxPx, valueRange, offset))
}

/**
 * Range slider whose offsets live in pixel states inside BoxWithConstraints; user values travel in
 * through values and come back out through onValueChange, with onValueChangeFinished receiving 1
 * or 2 for the released thumb. temperatureValue positions the triangle marker, which is drawn only
 * when indicatorVisibility is true.
 */
@Composable
fun ValmevoXRangeSlider(
    values: ClosedFloatingPointRange<Float>,
    onValueChange: (ClosedFloatingPointRange<Float>) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    temperatureValue: Float,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    @IntRange(from = 0) steps: Int = 0,
    onValueChangeFinished: ((Int) -> Unit)? = null,
    indicatorVisibility: Boolean
) {
    // Each thumb has its own interaction source, so press, drag, ripple and elevation states are
    // separate.
    val startInteractionSource = remember { MutableInteractionSource() }
    val endInteractionSource = remember { MutableInteractionSource() }

    // Negative steps are rejected before any tick list is built.
    require(steps >= 0) { "steps should be >= 0" }
    // The wrapped state lets the long-lived gesture and animation lambdas call the newest
    // onValueChange without restarting.
    val onValueChangeState = rememberUpdatedState(onValueChange)
    val tickFractions = remember(steps) { stepsToTickFractions(steps) }
    BoxWithConstraints(
        modifier
            .minimumTouchTargetSize()
            .requiredSizeIn(
                minWidth = ThumbRadius * 4f,
                minHeight = ThumbRadius * 2f
            )
    ) {
        val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
        // Pixel bounds example: maxWidth 300 px with ThumbRadius at 20 px gives minPx = 20 and
        // maxPx = 280.
        val maxWidthPx = constraints.maxWidth.toFloat()
        val maxPx: Float
        val minPx: Float

        with(LocalDensity.current) {
            maxPx = maxWidthPx - ThumbRadius.toPx()
            minPx = ThumbRadius.toPx()
        }

        val valueStart: Float = values.start
        val valueEnd: Float = values.endInclusive

        // The offsets are remembered without keys, so later changes to values or width only reach
        // them through the correction effects below or through drag code.
        val rawOffsetStart = remember { mutableFloatStateOf(scaleToOffset(valueRange, minPx, maxPx, valueStart)) }
        val rawOffsetEnd = remember { mutableFloatStateOf(scaleToOffset(valueRange, minPx, maxPx, valueEnd)) }
        CorrectValueSideEffect(
            remember(valueRange, minPx, maxPx) { rangeStartFunction(valueRange, minPx, maxPx) },
            valueRange,
            minPx..maxPx,
            rawOffsetStart,
            values.start
        )
        CorrectValueSideEffect(
            remember(valueRange, minPx, maxPx) { rangeEndFunction(valueRange, minPx, maxPx) },
            valueRange,
            minPx..maxPx,
            rawOffsetEnd,
            values.endInclusive
        )

        // The scope outlives single gestures and runs the snap animations launched by endGesture.
        val scope = rememberCoroutineScope()
        // Keyed on everything endGesture needs, and wrapped in updated state so the running
        // pointerInput block always calls the current version.
        val gestureEndAction = rememberUpdatedState(
            remember(tickFractions, minPx, maxPx, onValueChangeFinished, scope, onValueChangeState, valueRange) {
                { isStart: Boolean ->
                    endGesture(
                        rawOffsetStart, rawOffsetEnd, tickFractions, minPx, maxPx, onValueChangeFinished, scope,
                        onValueChangeState, valueRange, isStart
                    )
                }
            }
        )

        // Keyed on values so onDragDelta re-derives the non-dragged thumb from the caller's latest
        // range.
        val onDrag = rememberUpdatedState(
            remember(valueRange, minPx, maxPx, values, onValueChangeState) {
                { isStart: Boolean, dragAmount: Float ->
                    onDragDelta(
                        rawOffsetStart, rawOffsetEnd, values, minPx, maxPx, onValueChangeState, valueRange,
                        isStart, dragAmount
                    )
                }
            }
        )

        // The full width, not maxPx, goes in as the bound that RTL press positions are mirrored
        // against.
        val press =
            Modifier.rangeSliderPressDragModifier(
                startInteractionSource,
                endInteractionSource,
                rawOffsetStart,
                rawOffsetEnd,
                enabled,
                isRtl,
                maxWidthPx,
                valueRange,
                gestureEndAction,
                onDrag
            )

        // The start is clamped to valueRange.start..valueEnd and the end to
        // valueStart..valueRange.endInclusive. Example: valueRange 0..10 and values 2..8 give
        // fractions 0.2 and 0.8.
        val coercedValueStart = valueStart.coerceIn(valueRange.start, valueEnd)
        val coercedValueEnd = valueEnd.coerceIn(valueStart, valueRange.endInclusive)
        val offsetStart = calcFraction(valueRange.start, valueRange.endInclusive, coercedValueStart)
        val offsetEnd = calcFraction(valueRange.start, valueRange.endInclusive, coercedValueEnd)

        // The start thumb's accessibility range stops at the current end value, so it cannot be
        // set past the end thumb.
        val directionSensitiveModifierStart =
            Modifier.sliderSemantics(
                coercedValueStart,
                tickFractions,
                enabled,
                {
                    onValueChangeState.value.invoke(it..coercedValueEnd)
                },
                valueRange.start..coercedValueEnd,
                steps
            )
        // The end thumb uses mirrored tick fractions and a range that begins at the current start
        // value.
        val directionSensitiveModifierEnd =
            Modifier.sliderSemantics(
                coercedValueEnd,
                tickFractions.map { 1 - it },
                enabled,
                {
                    onValueChangeState.value.invoke(coercedValueStart..it)
                },
                coercedValueStart..valueRange.endInclusive,
                steps
            )

        // maxPx - minPx is the travel width in pixels; the last argument is the width given to the
        // triangle marker, 2.5 thumb radii narrower than the box.
        RangeSliderImpl(
            enabled,
            offsetStart,
            offsetEnd,
            maxPx - minPx,
            startInteractionSource,
            endInteractionSource,
            press,
            directionSensitiveModifierStart,
            directionSensitiveModifierEnd,
            temperatureValue,
            indicatorVisibility,
            maxWidth - ThumbRadius * 2f - ThumbRadius / 2f
        )
    }
}

/**
 * Lays out the track, the optional triangle and two thumbs in one Box; thumb positions come from
 * the 0..1 fractions multiplied by the travel width.
 */
@Composable
private fun RangeSliderImpl(
    enabled: Boolean,
    positionFractionStart: Float,
    positionFractionEnd: Float,
    width: Float,
    startInteractionSource: MutableInteractionSource,
    endInteractionSource: MutableInteractionSource,
    modifier: Modifier,
    startThumbSemanticsModifier: Modifier,
    endThumbSemanticsModifier: Modifier,
    temperatureValue: Float,
    indicatorVisibility: Boolean,
    maxWidth: Dp
) {
    Box(modifier.then(DefaultSliderConstraints)) {

        val trackHeightPx = with(LocalDensity.current) { TrackHeight.toPx() }
        val thumbPx = with(LocalDensity.current) { ThumbRadius.toPx() }
        // The travel width is converted to Dp because thumbs are positioned with start padding.
        val widthDp = with(LocalDensity.current) { width.toDp() }
        val offsetStart = widthDp * positionFractionStart
        val offsetEnd = widthDp * positionFractionEnd
        val thumbDiameter = ThumbRadius * 2f
        val triangleDimension = 10.dp

        // Inside the selected span the marker fraction is used as is; below it the start fraction
        // is added, and above it 1 - end is subtracted. Example: span 0.2..0.8, value 0.1 gives
        // 0.3, value 0.9 gives 0.7.
        val denormalizedTemperatureValue =
            if (temperatureValue in positionFractionStart..positionFractionEnd) {
                temperatureValue
            } else if (temperatureValue < positionFractionStart) {
                temperatureValue + positionFractionStart
            } else if (temperatureValue > positionFractionEnd) {
                temperatureValue - (1 - positionFractionEnd)
            } else {
                temperatureValue
            }

        // The track fills the box and uses the same fractions as the thumbs, so selected span and
        // thumbs line up.
        Track(
            Modifier.align(Alignment.CenterStart).fillMaxSize(),
            positionFractionStart,
            positionFractionEnd,
            thumbPx,
            trackHeightPx
        )

        if (indicatorVisibility) {
            SliderTriangle(
                maxWidth,
                denormalizedTemperatureValue,
                triangleDimension
            )
        }

        // Each thumb merges its descendants into one semantics node with its own description,
        // focus target and progress action.
        SliderThumb(
            Modifier.semantics(mergeDescendants = true) { contentDescription = "0" }
                .focusable(enabled = true, interactionSource = startInteractionSource)
                .then(startThumbSemanticsModifier),
            offsetStart,
            startInteractionSource,
            enabled,
            thumbDiameter
        )

        SliderThumb(
            Modifier.semantics(mergeDescendants = true) { contentDescription = "1" }
                .focusable(enabled = true, interactionSource = endInteractionSource)
                .then(endThumbSemanticsModifier),
            offsetEnd,
            endInteractionSource,
            enabled,
            thumbDiameter
        )
    }
}

/**
 * Draws the full track and then redraws the selected span over it with the same gradient brush and
 * round caps.
 */
@Composable
private fun Track(
    modifier: Modifier,
    positionFractionStart: Float,
    positionFractionEnd: Float,
    thumbPx: Float,
    trackHeightPx: Float
) {
    Canvas(modifier = modifier) {
        val isRtl = layoutDirection == LayoutDirection.Rtl

        val trackStrokeWidth = trackHeightPx
        // Inset by the thumb radius at each end so track ends line up with thumb centres.
        val sliderLeft = Offset(thumbPx, center.y)
        val sliderRight = Offset(size.width - thumbPx, center.y)
        // In RTL, start and end swap sides, so fractions are measured from the right.
        val start = if (isRtl) sliderRight else sliderLeft
        val end = if (isRtl) sliderLeft else sliderRight
        val startGradientColor: Color = Color(0xFF2764FF)
        val endGradientColor: Color = Color(0xFFFF1414)

        // linearGradient without explicit offsets spreads the colors across the canvas, not
        // between this line's endpoints.
        drawLine(
            brush = Brush.linearGradient(listOf(startGradientColor, endGradientColor)),
            start = start,
            end = end,
            strokeWidth = trackStrokeWidth,
            cap = StrokeCap.Round
        )

        // Span endpoints are interpolated between the track's start and end, e.g. start.x 20,
        // end.x 280, fraction 0.5 gives x = 150.
        val sliderValueEnd =
            Offset(start.x + (end.x - start.x) * positionFractionEnd, center.y)
        val sliderValueStart =
            Offset(start.x + (end.x - start.x) * positionFractionStart, center.y)

        drawLine(
            brush = Brush.linearGradient(listOf(startGradientColor, endGradientColor)),
            sliderValueStart,
            sliderValueEnd,
            trackStrokeWidth,
            cap = StrokeCap.Round
        )
    }
}

/**
 * Interpolates each of red, green, blue and alpha separately, using the float component overload
 * below.
 */
fun pointBetweenColors(from: Color, to: Color, percent: Float): Color {
    return Color(
        pointBetweenColors(from.red, to.red, percent),
        pointBetweenColors(from.green, to.green, percent),
        pointBetweenColors(from.blue, to.blue, percent),
        pointBetweenColors(from.alpha, to.alpha, percent)
    )
}

/** Interpolates between two color components, clamping the result to 0..1. */
fun pointBetweenColors(from: Float, to: Float, percent: Float): Float {
    // Linear interpolation clamped to 0..1: from 0.2, to 1, percent 0.5 gives 0.6; from 0, to 1,
    // percent 2 gives 2, clamped to 1.
    val value = from + percent * (to - from)
    return if (value > 1f) 1f else if (value < 0f) 0f else value
}

/**
 * Wraps the triangle in a full-size Box so it is laid out on top of the slider area.
 */
@Composable
internal fun SliderTriangle(distanceTravel: Dp, temperatureValue: Float, triangleDimension: Dp) {
    Box(modifier = Modifier.fillMaxSize()) {
        TriangleComposable(
            triangleDimension = triangleDimension,
            triangleOffset = temperatureValue,
            trackWidth = distanceTravel
        )
    }
}

/**
 * Draws a downward-pointing rounded triangle whose x position and color both animate toward
 * triangleOffset, read as a 0..1 fraction of the canvas width.
 */
@Composable
fun TriangleComposable(triangleDimension: Dp, triangleOffset: Float, trackWidth: Dp) {
    val animationDuration = 1500
    val animationDelay = 250
    val animationEasing = LinearOutSlowInEasing

    val lerpFraction = triangleOffset

    // The fraction is wrapped as a Dp only so animateDpAsState can animate it; it is unwrapped
    // with .value.value when drawing.
    val triangleOffsetX = animateDpAsState(
        targetValue = triangleOffset.dp,
        animationSpec = tween(animationDuration, animationDelay, animationEasing),
        label = "Temperature Slider Triangle X Animation"
    )

    val startColor = Color(0xFF2764FF)
    val endColor = Color(0xFFFF1414)
    // The color moves between the same two colors as the track, in step with the position (1500 ms
    // after a 250 ms delay).
    val triangleColorAnimation =
        animateColorAsState(
            targetValue = pointBetweenColors(startColor, endColor, lerpFraction),
            animationSpec = tween(animationDuration, animationDelay, animationEasing),
            label = "Temperature Slider Triangle Color Animation"
        )

    // The canvas is trackWidth wide, shifted right by ThumbRadius + triangleDimension and padded
    // by the same amount at the end.
    val triangleModifier =
        Modifier.width(width = trackWidth)
            .offset(
                x = ThumbRadius + triangleDimension
            )
            .padding(end = ThumbRadius + triangleDimension)
    Canvas(triangleModifier) {
        // A square of side 2 * triangleDimension, centred at the animated x and one
        // triangleDimension down from the top.
        val triangleRect =
            Rect(
                center = Offset(size.width * triangleOffsetX.value.value, triangleDimension.toPx()),
                radius = triangleDimension.toPx()
            )
        // From bottom centre to top right to top left, so the point faces down toward the track.
        val trianglePath =
            Path().apply {
                moveTo(triangleRect.bottomCenter.x, triangleRect.bottomCenter.y)
                lineTo(triangleRect.topRight.x, triangleRect.topRight.y)
                lineTo(triangleRect.topLeft.x, triangleRect.topLeft.y)
                close()
            }
        drawIntoCanvas { canvas ->
            canvas.drawOutline(
                outline = Outline.Generic(trianglePath),
                paint =
                    Paint()
                        .apply {
                            color = triangleColorAnimation.value
                            // The corner radius is a third of the square's side, e.g. 20 px / 3 ≈
                            // 6.7 px for a 10 px triangleDimension.
                            pathEffect =
                                PathEffect.cornerPathEffect(triangleRect.maxDimension / 3f)
                        }
            )
        }
    }
}

/**
 * Places one white circular thumb at the given start offset and raises its shadow while it is
 * pressed or dragged.
 */
@Composable
private fun BoxScope.SliderThumb(
    modifier: Modifier,
    positionFraction: Dp,
    interactionSource: MutableInteractionSource,
    enabled: Boolean,
    diameter: Dp
) {
    // Start padding puts the thumb's leading edge at the offset; the padding follows layout
    // direction, so in RTL it is measured from the right.
    Box(Modifier.padding(start = positionFraction).align(Alignment.CenterStart)) {
        // Holds the currently open press and drag interactions; a Release, Stop or Cancel removes
        // its matching start.
        val interactions = remember { mutableStateListOf<Interaction>() }
        LaunchedEffect(interactionSource) {
            interactionSource.interactions.collect { interaction ->
                when (interaction) {
                    is PressInteraction.Press -> interactions.add(interaction)
                    is PressInteraction.Release -> interactions.remove(interaction.press)
                    is PressInteraction.Cancel -> interactions.remove(interaction.press)
                    is DragInteraction.Start -> interactions.add(interaction)
                    is DragInteraction.Stop -> interactions.remove(interaction.start)
                    is DragInteraction.Cancel -> interactions.remove(interaction.start)
                }
            }
        }

        // Elevation is raised while any press or drag is still open.
        val elevation =
            if (interactions.isNotEmpty()) {
                ThumbPressedElevation
            } else {
                ThumbDefaultElevation
            }
        // The ripple and hover state share the thumb's interaction source, and a disabled thumb
        // gets no shadow.
        Spacer(
            modifier
                .size(diameter, diameter)
                .indication(
                    interactionSource = interactionSource,
                    indication = ripple(bounded = false, radius = ThumbRippleRadius)
                )
                .hoverable(interactionSource = interactionSource)
                .shadow(if (enabled) elevation else 0.dp, CircleShape, clip = false)
                .background(Color.White, CircleShape)
        )
    }
}
