/*
 * Holds the selections for filtering workouts that use one muscle name. Routine type, device group
 * and activity type ids are each stored as a sorted set in a map keyed by category. FilterForBody
 * reads these sets through getFilteringIds and matches the muscle name separately.
 */
package com.jaldetia.valmevo.ui.main.routines_list.filter.model

import java.util.SortedMap
import java.util.SortedSet
import java.util.TreeMap

class FilterDataForBody(
    val muscleName: String,
    routineTypeIds: List<Int> = emptyList(),
    deviceGroupIds: List<Int> = emptyList(),
    activityTypeIds: List<Int> = emptyList()
) :
    RoutineFilterData {

    /**
     * Each of the three categories is always present, even with an empty set, so getCategories
     * returns all three.
     */
    private val data = TreeMap<FilterCategory, SortedSet<Int>>().apply {
        put(FilterCategory.ROUTINE_TYPE, routineTypeIds.toSortedSet())
        put(FilterCategory.DEVICE_GROUP, deviceGroupIds.toSortedSet())
        put(FilterCategory.ACTIVITY_TYPE, activityTypeIds.toSortedSet())
    }

    override fun getCategories(): Set<FilterCategory> {
        return data.keys
    }

    override fun getFilteringIds(category: FilterCategory): Set<Int> {
        return data[category].orEmpty()
    }

    override fun getFilteringData(): SortedMap<FilterCategory, SortedSet<Int>> {
        return data
    }

    // A filter is set when at least one category has selected ids
    override fun isFilterSet(): Boolean {
        // muscleName takes no part here, so a filter with only a muscle name counts as not set.
        return !data.values.all { it.isNullOrEmpty() }
    }

}
