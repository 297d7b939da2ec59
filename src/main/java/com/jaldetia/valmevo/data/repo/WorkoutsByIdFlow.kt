/*
 * Emits Resource states for workouts with the given ids, beginning with Loading. Without
 * forceRefresh and with isCacheExpired() false, it forwards the wrapped DAO flow and returns.
 * Otherwise it emits Loading holding the first DAO snapshot, calls fetchRoutines, and on success
 * runs clearAndSave before forwarding a fresh DAO flow; both failure kinds emit a single Failure.
 */
package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.common.utils.asError
import com.jaldetia.valmevo.data.model.Workout
import com.skydoves.sandwich.ApiResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull

internal suspend fun WorkoutRepository.workoutsByIdFlow(
    ids: List<Int>,
    forceRefresh: Boolean,
    collector: FlowCollector<in Resource<List<Workout>>>
) {
    collector.emit(Resource.Loading())
    // Null when the DAO flow completes without emitting anything.
    val cacheData = workoutDao.loadByIds(ids).firstOrNull()

    // Serve the local cache when no refresh is needed
    if (!forceRefresh && !isCacheExpired()) {
        val cachedFlow = CachedSuccessFlow(
            CachedNonNullFlow(workoutDao.loadByIds(ids))
        )
        collector.emitAll(cachedFlow)
        return
    }

    collector.emit(Resource.Loading(cacheData))
    when (val response = valmevoService.fetchRoutines()) {
        is ApiResponse.Success -> {
            clearAndSave(response.data!!)
            val freshFlow = WorkoutByIdSuccessFlow(
                WorkoutByIdListFlow(workoutDao.loadByIds(ids))
            )
            collector.emitAll(freshFlow)
        }
        is ApiResponse.Failure.Error -> collector.emit(Resource.Failure(response.asError()))
        is ApiResponse.Failure.Exception -> collector.emit(Resource.Failure(response.asError()))
    }
}
