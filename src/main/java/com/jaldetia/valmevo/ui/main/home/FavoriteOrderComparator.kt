/*
 * Sorts workouts by ascending rank from the map; workouts absent from the map compare as null and
 * come first.
 */
package com.jaldetia.valmevo.ui.main.home

import com.jaldetia.valmevo.data.model.Workout

internal class FavoriteOrderComparator(
    private val favoriteOrderById: Map<Int, Int>
) : Comparator<Workout> {
    override fun compare(a: Workout, b: Workout): Int {
        val orderA = favoriteOrderById[a.id]
        val orderB = favoriteOrderById[b.id]
        return compareValues(orderA, orderB)
    }
}
