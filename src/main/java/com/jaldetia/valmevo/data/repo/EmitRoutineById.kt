package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.common.utils.asError
import com.jaldetia.valmevo.data.model.Workout
import com.skydoves.sandwich.ApiResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull

/**
 * Emits the workout for [localId]: the cached row as [Resource.Success] while the cache is fresh;
 * otherwise [Resource.Loading] with the cached row, then a network refetch that is stored and
 * streamed from the cache, or [Resource.Failure] if the fetch fails.
 */
internal suspend fun FlowCollector<Resource<Workout>>.emitRoutineById(
  repository: WorkoutRepository,
  localId: Int,
  remoteId: Int
) {
  emit(Resource.Loading())
  // Only the first cached value is read, possibly null, so the stale row can go with Loading
  // during a refetch.
  val cachedRoutine = repository.workoutDao.getRoutineFlowById(localId).firstOrNull()
  if (!repository.isCacheExpired()) {
    // The row is streamed for as long as collection lasts. Nulls are skipped, so a deleted row
    // emits nothing further.
    emitAll(RoutineByIdSuccessFlow(repository.workoutDao.getRoutineFlowById(localId).filterNotNull()))
    return
  }

  emit(Resource.Loading(cachedRoutine))
  val networkRoutine: Workout = when (val response = repository.valmevoService.fetchRoutineById(remoteId)) {
    is ApiResponse.Success -> response.data!!
    is ApiResponse.Failure.Error -> {
      // Either failure kind emits one Failure and ends the flow without streaming the cache.
      emit(Resource.Failure(response.asError()))
      return
    }
    is ApiResponse.Failure.Exception -> {
      emit(Resource.Failure(response.asError()))
      return
    }
  }
  repository.updateOneRoutine(networkRoutine)
  emitAll(RoutineByIdSuccessFlow(repository.workoutDao.getRoutineFlowById(localId).filterNotNull()))
}
