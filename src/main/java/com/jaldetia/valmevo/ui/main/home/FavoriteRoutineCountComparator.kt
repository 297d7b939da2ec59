/*
 * Sorts favorite routines by count, highest first, since the arguments to compareValues are
 * swapped.
 */
package com.jaldetia.valmevo.ui.main.home

import com.jaldetia.valmevo.data.model.FavoriteRoutine

internal class FavoriteRoutineCountComparator() : Comparator<FavoriteRoutine> {
    override fun compare(a: FavoriteRoutine, b: FavoriteRoutine): Int {
        return compareValues(b.count, a.count)
    }
}
