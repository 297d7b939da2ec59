/*
 * Loads all visible workouts as Resource values. It emits Loading first. While the cache is valid
 * and no refresh was forced, it then streams the stored rows as Success. Otherwise it fetches
 * routines, replaces the stored data on success and streams the stored rows. A service error or
 * exception emits a single Failure and ends the load.
 */
package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.common.utils.asError
import com.jaldetia.valmevo.data.model.Workout
import com.skydoves.sandwich.ApiResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull

internal class AllWorkoutsLoader(
  private val repository: WorkoutRepository,
  private val forceRefresh: Boolean,
) {
  suspend operator fun invoke(collector: FlowCollector<Resource<List<Workout>>>) {
    collector.emit(Resource.Loading())

    // Takes one snapshot of the stored rows, or null if the flow emits nothing; it is only shown
    // as Loading data during a refresh.
    val cached = repository.workoutDao.loadVisibleAll().firstOrNull()
    // Stay on the stored rows while the cache is still valid and no refresh was requested.
    if (!forceRefresh && !repository.isCacheExpired()) {
      collector.emitAll(AllWorkoutsSuccessFlow(AllWorkoutsListFlow(repository.workoutDao.loadVisibleAll())))
      return
    }

    collector.emit(Resource.Loading(cached))
    when (val response = repository.valmevoService.fetchRoutines()) {
      is ApiResponse.Success -> repository.clearAndSave(response.data!!)
      is ApiResponse.Failure.Error -> return collector.emit(Resource.Failure(response.asError()))
      is ApiResponse.Failure.Exception -> return collector.emit(Resource.Failure(response.asError()))
    }
    collector.emitAll(AllWorkoutsSuccessFlow(AllWorkoutsListFlow(repository.workoutDao.loadVisibleAll())))
  }
}
