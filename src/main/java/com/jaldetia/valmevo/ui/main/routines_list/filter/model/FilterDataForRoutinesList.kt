/*
 * Holds the id selections for the main routines list across all six categories, with one sorted
 * set per category in a TreeMap. Enum keys sort by declaration order, so getCategories,
 * getFilteringData and toString all walk the categories from MAIN to PRO_TYPE.
 * FilterForRoutinesList reads the sets through getFilteringIds.
 */
package com.jaldetia.valmevo.ui.main.routines_list.filter.model

import java.util.SortedMap
import java.util.SortedSet
import java.util.TreeMap

class FilterDataForRoutinesList(
    mainTypeIds: List<Int> = emptyList(),
    routineTypeIds: List<Int> = emptyList(),
    deviceGroupIds: List<Int> = emptyList(),
    activityTypeIds: List<Int> = emptyList(),
    muscleGroupIds: List<Int> = emptyList(),
    proTypeIds: List<Int> = emptyList()
) : RoutineFilterData {

    /**
     * toSortedSet drops duplicate input ids and sorts the rest, so [3, 1, 3] is stored as [1, 3].
     */
    private val data = TreeMap<FilterCategory, SortedSet<Int>>().apply {
        put(FilterCategory.MAIN, mainTypeIds.toSortedSet())
        put(FilterCategory.ROUTINE_TYPE, routineTypeIds.toSortedSet())
        put(FilterCategory.DEVICE_GROUP, deviceGroupIds.toSortedSet())
        put(FilterCategory.ACTIVITY_TYPE, activityTypeIds.toSortedSet())
        put(FilterCategory.MUSCLE_GROUP, muscleGroupIds.toSortedSet())
        put(FilterCategory.PRO_TYPE, proTypeIds.toSortedSet())
    }

    override fun getCategories(): Set<FilterCategory> {
        return data.keys
    }

    override fun getFilteringIds(category: FilterCategory): Set<Int> {
        return data[category].orEmpty()
    }

    override fun getFilteringData(): SortedMap<FilterCategory, SortedSet<Int>> {
        // Returns the backing map itself, not a copy, so changes made through it alter this
        // filter.
        return data
    }

    /**
     * Appends category:ids| for every category, empty ones included, e.g. MAIN:[1,
     * 3]|ROUTINE_TYPE:[]|... ending with PRO_TYPE:[]|.
     */
    override fun toString(): String {
        val result = StringBuilder()
        data.forEach { (category, ids) ->
            result.append(category.toString()).append(":").append(ids.toString()).append("|")
        }
        return result.toString()
    }

    // A filter is set when at least one category has selected ids
    override fun isFilterSet(): Boolean {
        return !data.values.all { it.isNullOrEmpty() }
    }

}
