/*
 * Narrows a workout list using the routine type, device group, activity type, muscle group and pro
 * type selections of any RoutineFilterData. apply runs isWorkoutVisible on each workout. That
 * method reads each category's id set on every call and ANDs five per-category checks. A category
 * with no ids excludes nothing, so a filter with none of these five selected returns every
 * workout.
 */
package com.jaldetia.valmevo.ui.main.routines_list.filter.model

import com.jaldetia.valmevo.data.model.ActivityType
import com.jaldetia.valmevo.data.model.DeviceGroup
import com.jaldetia.valmevo.data.model.Pro
import com.jaldetia.valmevo.data.model.RoutineType
import com.jaldetia.valmevo.data.model.Workout
import com.jaldetia.valmevo.data.model.WorkoutMuscle
import com.jaldetia.valmevo.data.model.WorkoutMuscleGroup

class FilterForRoutinesList(
    override val data: RoutineFilterData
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
        return workouts.filter { isWorkoutVisible(it) }
    }

    /**
     * Ids within a category combine as OR, and categories combine as AND. With routine types {1,
     * 2} and device groups {7}, a type-2 workout on device group 7 shows, but one on group 8 does
     * not.
     */
    private fun isWorkoutVisible(workout: Workout): Boolean {
        val routineTypeFilterIds = data.getFilteringIds(FilterCategory.ROUTINE_TYPE)
        var isVisibleByRoutineTypes = routineTypeFilterIds.isEmpty()
        if (isVisibleByRoutineTypes.not()) {
            isVisibleByRoutineTypes = workout.routineTypeIds.any { routineTypeFilterIds.contains(it) }
        }
        val deviceGroupFilterIds = data.getFilteringIds(FilterCategory.DEVICE_GROUP)
        var isVisibleByDeviceGroups = deviceGroupFilterIds.isEmpty()
        if (isVisibleByDeviceGroups.not()) {
            // The workout's single device group id must be one of the selected ids.
            isVisibleByDeviceGroups = deviceGroupFilterIds.contains(workout.deviceGroupId)
        }
        val activityTypeFilterIds = data.getFilteringIds(FilterCategory.ACTIVITY_TYPE)
        var isVisibleByActivityTypes = activityTypeFilterIds.isEmpty()
        if (isVisibleByActivityTypes.not()) {
            // Null activity ids count as no match.
            isVisibleByActivityTypes = workout.activityTypeIds?.any { activityTypeFilterIds.contains(it) } ?: false
        }
        val muscleGroupFilterIds = data.getFilteringIds(FilterCategory.MUSCLE_GROUP)
        var isVisibleByMuscleGroups = muscleGroupFilterIds.isEmpty()
        if (isVisibleByMuscleGroups.not()) {
            // Null muscle group ids fail this check whenever muscle groups are selected.
            isVisibleByMuscleGroups = workout.muscleGroupIds?.any { muscleGroupFilterIds.contains(it) } ?: false
        }
        val proTypeFilterIds = data.getFilteringIds(FilterCategory.PRO_TYPE)
        var isVisibleByProTypes = proTypeFilterIds.isEmpty()
        if (isVisibleByProTypes.not()) {
            // A workout with a null pro type keeps false here, so it is hidden whenever pro types
            // are selected.
            if (workout.proTypeId != null) {
                isVisibleByProTypes = proTypeFilterIds.contains(workout.proTypeId)
            }
        }

        return isVisibleByRoutineTypes && isVisibleByDeviceGroups && isVisibleByActivityTypes && isVisibleByMuscleGroups && isVisibleByProTypes
    }

}
