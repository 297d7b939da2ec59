/*
 * Orders workouts by their most-used rank, ascending; a workout missing from the map gets null and
 * sorts first.
 */
package com.jaldetia.valmevo.ui.main.home

import com.jaldetia.valmevo.data.model.Workout

internal class MostUsedOrderComparator(
    private val mostUsedOrderById: Map<Int, Int>
) : Comparator<Workout> {
    override fun compare(a: Workout, b: Workout): Int {
        val orderA = mostUsedOrderById[a.id]
        val orderB = mostUsedOrderById[b.id]
        return compareValues(orderA, orderB)
    }
}
