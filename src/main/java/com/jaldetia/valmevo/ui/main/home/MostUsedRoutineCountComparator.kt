/*
 * Sorts most-used routines by count in descending order by passing b before a to compareValues.
 */
package com.jaldetia.valmevo.ui.main.home

import com.jaldetia.valmevo.data.model.MostUsedRoutine

internal class MostUsedRoutineCountComparator() : Comparator<MostUsedRoutine> {
    override fun compare(a: MostUsedRoutine, b: MostUsedRoutine): Int {
        return compareValues(b.count, a.count)
    }
}
