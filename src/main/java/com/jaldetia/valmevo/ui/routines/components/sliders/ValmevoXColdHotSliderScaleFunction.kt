package com.jaldetia.valmevo.ui.routines.components.sliders

import kotlin.ranges.ClosedFloatingPointRange

/**
 * Reference to scaleToOffset over the captured value range and pixel bounds.
 */
private class ValmevoXColdHotSliderScaleFunction(
    private val valueRange: ClosedFloatingPointRange<Float>,
    private val minPx: Float,
    private val maxPx: Float,
) : (Float) -> Float {
    /**
     * Passes range, minPx, maxPx and then offset to scaleToOffset. The bounds stay fixed for this
     * instance.
     */
    override fun invoke(offset: Float): Float =
        scaleToOffset(valueRange,
            minPx,
            maxPx,
            offset,
        )
}
