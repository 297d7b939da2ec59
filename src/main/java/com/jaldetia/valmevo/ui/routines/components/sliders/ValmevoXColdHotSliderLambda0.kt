/*
 * Wraps onDragValue as a (Float) -> Any? function. Each drag delta is applied together with the
 * captured raw offset state, pixel bounds, value state and value range.
 */
package com.jaldetia.valmevo.ui.routines.components.sliders

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import kotlin.ranges.ClosedFloatingPointRange

class ValmevoXColdHotSliderLambda0(
    private val rawOffset: MutableFloatState,
    private val minPx: Float,
    private val maxPx: Float,
    private val valueState: State<*>,
    private val valueRange: ClosedFloatingPointRange<Float>,
) : (Float) -> Any? {
    /**
     * The drag delta goes last, after the captured values, and the result of onDragValue is
     * returned unchanged.
     */
    override operator fun invoke(drag: Float): Any? =
        onDragValue(
            rawOffset,
            minPx,
            maxPx,
            valueState,
            valueRange,
            drag,
        )
}
