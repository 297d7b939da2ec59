/*
 * Narrows a workout list to the workouts that match one muscle name and the routine type, device
 * group and activity type selections in a FilterDataForBody. apply builds an id-to-muscle lookup
 * once, then tests each workout with isWorkoutVisible, which ANDs four checks. Each id category
 * passes when its set is empty. The muscle check has no such pass.
 */
package com.jaldetia.valmevo.ui.main.routines_list.filter.model

import com.jaldetia.valmevo.data.model.ActivityType
import com.jaldetia.valmevo.data.model.DeviceGroup
import com.jaldetia.valmevo.data.model.Pro
import com.jaldetia.valmevo.data.model.RoutineType
import com.jaldetia.valmevo.data.model.Workout
import com.jaldetia.valmevo.data.model.WorkoutMuscle
import com.jaldetia.valmevo.data.model.WorkoutMuscleGroup

class FilterForBody(
    override val data: FilterDataForBody
) : RoutineFilter {

    override fun apply(
        workouts: List<Workout>,
        allRoutineTypes: List<RoutineType>,
        allActivityTypes: List<ActivityType>,
        allPros: List<Pro>,
        allMuscles: List<WorkoutMuscle>,
        allMuscleGroups: List<WorkoutMuscleGroup>,
        allDeviceGroups: List<DeviceGroup>
    ): List<Workout> {
        // If two muscles share an id, associateBy keeps the later one.
        val allMusclesMap = allMuscles.associateBy { it.id }
        return workouts.filter { isWorkoutVisible(it, allMusclesMap) }
    }

    private fun isWorkoutVisible(
        workout: Workout,
        allMusclesMap: Map<Int, WorkoutMuscle?>
    ): Boolean {
        val routineTypeFilterIds = data.getFilteringIds(FilterCategory.ROUTINE_TYPE)
        var isVisibleByRoutineTypes = routineTypeFilterIds.isEmpty()
        if (!isVisibleByRoutineTypes) {
            // Any overlap is enough: a workout with types [2, 5] passes a filter of {5}.
            isVisibleByRoutineTypes = workout.routineTypeIds.any { routineTypeFilterIds.contains(it) }
        }
        val deviceGroupFilterIds = data.getFilteringIds(FilterCategory.DEVICE_GROUP)
        var isVisibleByDeviceGroups = deviceGroupFilterIds.isEmpty()
        if (!isVisibleByDeviceGroups) {
            isVisibleByDeviceGroups = deviceGroupFilterIds.contains(workout.deviceGroupId)
        }
        val activityTypeFilterIds = data.getFilteringIds(FilterCategory.ACTIVITY_TYPE)
        var isVisibleByActivityTypes = activityTypeFilterIds.isEmpty()
        if (!isVisibleByActivityTypes) {
            // A workout with null activity ids fails once any activity ids are selected.
            isVisibleByActivityTypes = workout.activityTypeIds?.any { activityTypeFilterIds.contains(it) } ?: false
        }
        // Maps the workout's muscle ids to names and checks for an exact match with muscleName. A
        // null muscleIds list, or ids missing from the map, never match, so such workouts are
        // always hidden.
        val isVisibleByMuscleGroups = workout.muscleIds?.map { allMusclesMap[it]?.name }?.contains(data.muscleName) ?: false

        return isVisibleByRoutineTypes && isVisibleByDeviceGroups && isVisibleByActivityTypes && isVisibleByMuscleGroups
    }

}
