/*
 * Builds a RoutineFilter by checking the runtime type of the filter data. The two preset helpers
 * wrap a one-element id list in list data and send it through the same dispatch.
 */
package com.jaldetia.valmevo.ui.main.routines_list.filter.model

object RoutineFilterFactory {
    
    enum class FilterType {
        POPULAR,
        ROUTINES_LIST
    }

    fun newFilterForFavoriteRoutines(): RoutineFilter {
        // This preset differs from the popular preset only in the id inside the list.
        val data = FilterDataForRoutinesList(listOf(0))
        return newFilter(data)
    }

    fun newFilterForPopularRoutines(): RoutineFilter {
        val data = FilterDataForRoutinesList(listOf(1))
        return newFilter(data)
    }

    /**
     * Any other RoutineFilterData subtype throws IllegalArgumentException rather than getting a
     * default filter.
     */
    fun newFilter(data: RoutineFilterData): RoutineFilter {
        return when (data) {
            is FilterDataForRoutinesList -> FilterForRoutinesList(data)
            is FilterDataForBody -> FilterForBody(data)
            else -> throw IllegalArgumentException("Unsupported filter data type: ${data::class.java.name}")
        }
    }
}
