/*
 * Supplies an ordering for exercise power levels, for use wherever levels are sorted or searched
 * by when they start.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.jaldetia.valmevo.data.model.ExercisePowerLevel

import java.util.Comparator

import kotlin.comparisons.compareValues

// Orders power levels by descending initiation point.
internal class PowerBasedServiceBinderComparator : Comparator<ExercisePowerLevel> {
    override fun compare(first: ExercisePowerLevel, second: ExercisePowerLevel): Int {
        // The arguments are swapped, so a level starting at 30 sorts before one starting at 10.
        return compareValues(second.initiateAt, first.initiateAt)
    }
}
