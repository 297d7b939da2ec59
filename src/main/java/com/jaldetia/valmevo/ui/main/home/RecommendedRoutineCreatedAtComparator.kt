/*
 * Sorts recommended routines by createdAt descending, so the newest comes first, by swapping
 * compareValues arguments.
 */
package com.jaldetia.valmevo.ui.main.home

import com.jaldetia.valmevo.data.model.RecommendedRoutine

internal class RecommendedRoutineCreatedAtComparator() : Comparator<RecommendedRoutine> {
    override fun compare(a: RecommendedRoutine, b: RecommendedRoutine): Int {
        return compareValues(b.createdAt, a.createdAt)
    }
}
