/*
 * Holds a slider's thumb fraction and tick fractions as Compose snapshot state, so composables
 * that read either property recompose when it is reassigned. Equality and hashing use the current
 * position and the tick array contents rather than array identity.
 */
package com.jaldetia.valmevo.ui.routines.components.sliders

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf

class SliderPositions(initialPositionFraction: Float, initialTickFractions: FloatArray) {
    private val positionFractionState = mutableFloatStateOf(
        initialPositionFraction
    )
    private val tickFractionsState = mutableStateOf(
        initialTickFractions
    )

    var positionFraction: Float
        get() = positionFractionState.floatValue
        set(value) {
            positionFractionState.floatValue = value
        }

    var tickFractions: FloatArray
        get() = tickFractionsState.value
        set(value) {
            // Only assigning a different array triggers recomposition; editing elements of the
            // current array in place goes unnoticed by the state.
            tickFractionsState.value = value
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SliderPositions) return false
        if (positionFraction != other.positionFraction) return false
        if (!tickFractions.contentEquals(other.tickFractions)) return false
        return true
    }

    override fun hashCode(): Int {
        // Both parts are content-based, matching equals, so equal positions with equal tick
        // contents always hash alike.
        var result = positionFraction.hashCode()
        result = 31 * result + tickFractions.contentHashCode()
        return result
    }
}
