/*
 * Sorts top-rated routines by count, highest first, because compareValues receives the arguments
 * in reverse order.
 */
package com.jaldetia.valmevo.ui.main.home

import com.jaldetia.valmevo.data.model.TopRatedRoutine

internal class TopRatedRoutineCountComparator() : Comparator<TopRatedRoutine> {
    override fun compare(a: TopRatedRoutine, b: TopRatedRoutine): Int {
        return compareValues(b.count, a.count)
    }
}
