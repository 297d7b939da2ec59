package com.jaldetia.valmevo.common.extensions

import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.DpSize
import kotlin.math.roundToInt

/**
 * Makes Elements that represent touch targets measure at least [DpSize]. If the [Measurable]
 * measures smaller, the layout will expand and the contents will be placed in the center.
 */
internal class MinimumTouchTargetModifier(
    val size: DpSize
) : LayoutModifier {
    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        // Be at least as large as the minimum size
        val placeable = measurable.measure(constraints)
        // Example: a 30 px child with 48 dp at density 2 (96 px) gets a 96 px layout, and the
        // child is placed at (96 - 30) / 2 = 33.
        val width = maxOf(placeable.width, size.width.roundToPx())
        val height = maxOf(placeable.height, size.height.roundToPx())
        return layout(width, height) {
            // Center the element inside the expanded layout
            val widthDifference = width - placeable.width
            val heightDifference = height - placeable.height
            // An odd difference rounds half up, so 5 px of slack puts 3 px before the child and 2
            // px after it.
            placeable.place(
                (widthDifference / 2f).roundToInt(),
                (heightDifference / 2f).roundToInt()
            )
        }
    }

    /**
     * Equality and hashing use only size, so two instances built with the same size compare as the
     * same modifier.
     */
    override fun equals(other: Any?): Boolean {
        val otherModifier = other as? MinimumTouchTargetModifier ?: return false
        return size == otherModifier.size
    }

    override fun hashCode(): Int {
        return size.hashCode()
    }
}
