/*
 * Re-runs the hot-cold slider content composable. invoke forwards the stored arguments, in their
 * declared order, to valmevoXHotColdSliderContent and adds the Composer and changed int it
 * receives. trackColor is kept as a Long rather than a color type.
 */
package com.jaldetia.valmevo.ui.routines.components.sliders

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import kotlin.ranges.ClosedFloatingPointRange

/**
 * Holds every argument of one valmevoXHotColdSliderContent call, so the same call can be run
 * again with a new Composer. The three flag ints are passed back unchanged.
 */
class ValmevoXHotColdSliderLambda8(
    private val value: Float,
    private val onValueChange: (Float) -> Unit,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val valueRange: ClosedFloatingPointRange<Float>,
    private val steps: Int,
    private val onValueChangeFinished: (() -> Unit)?,
    private val interactionSource: MutableInteractionSource,
    private val trackColor: Long,
    private val reverseDirection: Boolean,
    private val brush: Brush,
    private val thumbSize: Float,
    private val showTicks: Boolean,
    private val tickFractions: List<Float>,
    private val thumb: Function8<*, *, *, *, *, *, *, *, *>,
    private val label: Function2<*, *, *>,
    private val changedFlags: Int,
    private val changedFlags1: Int,
    private val defaultFlags: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Because this implements Function2<Composer, Int, Unit>, an instance can be passed wherever a
     * block taking a Composer and a changed int is expected.
     */
    override operator fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // The argument order must match the parameter order of valmevoXHotColdSliderContent
        // exactly. The stored changedFlags, changedFlags1 and defaultFlags come before the
        // composer, and the changed value given to invoke comes last. Those four are all Int, and
        // value and thumbSize are both Float. So swapping any of them would still compile but
        // would pass wrong values.
        valmevoXHotColdSliderContent(
            value,
            onValueChange,
            modifier,
            enabled,
            valueRange,
            steps,
            onValueChangeFinished,
            interactionSource,
            trackColor,
            reverseDirection,
            brush,
            thumbSize,
            showTicks,
            tickFractions,
            thumb,
            label,
            changedFlags,
            changedFlags1,
            defaultFlags,
            composer,
            changed,
        )
    }
}
