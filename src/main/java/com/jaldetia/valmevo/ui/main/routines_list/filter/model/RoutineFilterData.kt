/*
 * Describes filter selections as sorted id sets per category, and isFilterSet reports whether any
 * selection exists.
 */
package com.jaldetia.valmevo.ui.main.routines_list.filter.model

import java.io.Serializable
import java.util.SortedMap
import java.util.SortedSet

interface RoutineFilterData : Serializable {
    fun getCategories(): Set<FilterCategory>
    fun getFilteringIds(category: FilterCategory): Set<Int>
    fun getFilteringData(): SortedMap<FilterCategory, SortedSet<Int>>
    fun isFilterSet(): Boolean
}
