/*
 * Turns recommended-routine records into at most three home-screen entries. It keeps records whose
 * routine is among the given workouts, newest first and one per routine, then pairs each with its
 * workout, provider, device checks and favorite flag.
 */
package com.jaldetia.valmevo.ui.main.home

import com.jaldetia.valmevo.common.extensions.isValmevoXRoutine
import com.jaldetia.valmevo.common.extensions.isNormatecRoutine
import com.jaldetia.valmevo.data.model.Device
import com.jaldetia.valmevo.data.model.FavoriteRoutine
import com.jaldetia.valmevo.data.model.Provider
import com.jaldetia.valmevo.data.model.RecommendedRoutine
import com.jaldetia.valmevo.data.model.Workout
import com.jaldetia.valmevo.ui.main.home.model.RoutineAndProvider

fun buildRecommendedRoutines(
    workouts: List<Workout>,
    providers: List<Provider>,
    recommendedRoutines: List<RecommendedRoutine>,
    devices: List<Device>,
    topFavoriteRoutines: List<FavoriteRoutine>
): List<RoutineAndProvider> {
    // With no workouts nothing can match, so the result is empty.
    if (workouts.isEmpty()) return emptyList()

    val favoriteRiuds = topFavoriteRoutines.map { it.routineId }
    val devicesMap = devices.associateBy { it.id }
    val workoutIds = workouts.map { it.id }
    // Sorting before distinctBy keeps the newest record for each routine: routineIds 5@20, 7@15
    // and 5@10 give 5@20, then 7@15.
    return recommendedRoutines
        .filter { it.routineId in workoutIds }
        .sortedWith(RecommendedRoutineCreatedAtComparator())
        .distinctBy { it.routineId }
        .take(3)
        .map { recommendedRoutine ->
            val provider = providers.firstOrNull { it.id == recommendedRoutine.providerId }
            // first cannot throw here because the filter kept only records whose routineId is a
            // workout id; provider stays null when no id matches.
            val workout = workouts.first { it.id == recommendedRoutine.routineId }
            RoutineAndProvider(
                routine = workout,
                provider = provider,
                isNormatecRoutine = workout.isNormatecRoutine(devicesMap),
                isValmevoXRoutine = workout.isValmevoXRoutine(devicesMap),
                recommendedRoutine = recommendedRoutine.id.toInt(),
                isFavorite = workout.id in favoriteRiuds
            )
        }
}
