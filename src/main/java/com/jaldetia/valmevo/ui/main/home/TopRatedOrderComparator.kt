/*
 * Orders workouts by their top-rated rank, smallest first; workouts without a rank compare as null
 * and lead.
 */
package com.jaldetia.valmevo.ui.main.home

import com.jaldetia.valmevo.data.model.Workout

internal class TopRatedOrderComparator(
    private val topRatedOrderById: Map<Int, Int>
) : Comparator<Workout> {
    override fun compare(a: Workout, b: Workout): Int {
        val orderA = topRatedOrderById[a.id]
        val orderB = topRatedOrderById[b.id]
        return compareValues(orderA, orderB)
    }
}
