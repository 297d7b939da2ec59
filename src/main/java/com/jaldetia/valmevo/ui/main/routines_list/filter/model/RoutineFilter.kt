/*
 * Defines a filter that owns its selection data and reduces a workout list with apply. apply also
 * receives the full lists of routine types, activity types, pros, muscles, muscle groups and
 * device groups. The interface extends Serializable, and its data type does too.
 */
package com.jaldetia.valmevo.ui.main.routines_list.filter.model

import com.jaldetia.valmevo.data.model.ActivityType
import com.jaldetia.valmevo.data.model.DeviceGroup
import com.jaldetia.valmevo.data.model.Pro
import com.jaldetia.valmevo.data.model.RoutineType
import com.jaldetia.valmevo.data.model.Workout
import com.jaldetia.valmevo.data.model.WorkoutMuscle
import com.jaldetia.valmevo.data.model.WorkoutMuscleGroup
import java.io.Serializable

interface RoutineFilter : Serializable {
    val data: RoutineFilterData

    fun apply(
        workouts: List<Workout>,
        allRoutineTypes: List<RoutineType>,
        allActivityTypes: List<ActivityType>,
        allPros: List<Pro>,
        allMuscles: List<WorkoutMuscle>,
        allMuscleGroups: List<WorkoutMuscleGroup>,
        allDeviceGroups: List<DeviceGroup>
    ): List<Workout>

    companion object {
        // Ids for the favorites and popular choices in the MAIN category.
        const val FILTER_MAIN_FAVORITES = 0
        const val FILTER_MAIN_POPULAR = 1
    }

}
