/*
 * Runs three workouts through the filter RoutineFilterFactory builds from each filter data, with
 * every other list argument empty, and checks which ids survive and in what order.
 */
package com.jaldetia.valmevo.ui.main.routines_list.filter.model

import com.jaldetia.valmevo.data.model.SectionType
import com.jaldetia.valmevo.data.model.Workout
import org.junit.Assert.assertEquals
import org.junit.Test

class RoutineFilterTest {

    /**
     * Only id, routine types, device group and pro type vary; every other Workout argument is
     * fixed so it cannot affect the filter.
     */
    private fun workout(id: Int, routineTypes: List<Int> = emptyList(), deviceGroup: Int? = null, proType: Int? = null) =
        Workout(
            id, "Routine $id", "", null, null, SectionType.BODY, "", true, 60, emptyList(),
            routineTypes, null, deviceGroup, null, null, null, proType, null, null, null
        )

    /**
     * Workout 1: type 10, group 2, no pro type; workout 2: type 11, group 3, pro type 7; workout
     * 3: types 10 and 11, group 2, pro type 8.
     */
    private val workouts = listOf(
        workout(1, routineTypes = listOf(10), deviceGroup = 2),
        workout(2, routineTypes = listOf(11), deviceGroup = 3, proType = 7),
        workout(3, routineTypes = listOf(10, 11), deviceGroup = 2, proType = 8),
    )

    private fun apply(data: RoutineFilterData) =
        RoutineFilterFactory.newFilter(data).apply(workouts, emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList())
            .map { it.id }

    @Test
    fun routinesListFilterKeepsWorkoutsMatchingEverySetCategory() {
        // Nothing selected, and the favourites/popular ids alone, keep every workout in order
        assertEquals(listOf(1, 2, 3), apply(FilterDataForRoutinesList()))
        assertEquals(listOf(1, 2, 3), apply(RoutineFilterFactory.newFilterForFavoriteRoutines().data))
        // Device group 2 keeps workouts 1 and 3, since workout 2 belongs to group 3.
        assertEquals(listOf(1, 3), apply(FilterDataForRoutinesList(deviceGroupIds = listOf(2))))
        // Categories combine: device group 2 and routine type 11
        assertEquals(listOf(3), apply(FilterDataForRoutinesList(routineTypeIds = listOf(11), deviceGroupIds = listOf(2))))
        // A pro type filter hides the workouts that have none
        assertEquals(listOf(2), apply(FilterDataForRoutinesList(proTypeIds = listOf(7))))
    }

}
