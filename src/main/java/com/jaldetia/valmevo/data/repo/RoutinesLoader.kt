/*
 * Streams workouts to a collector as Resource states, starting with Loading. When refresh is
 * forced or the cache has expired, it fetches routines, replaces stored workouts on success, or
 * emits one Failure and returns on an error or exception. Otherwise it skips the network. Both
 * paths finish by relaying a live DAO query through wrapping flows.
 */
package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.common.utils.asError
import com.jaldetia.valmevo.data.model.Workout
import com.skydoves.sandwich.ApiResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull

class RoutinesLoader constructor(
    private val repository: WorkoutRepository,
    private val forceRefresh: Boolean,
) {
    suspend operator fun invoke(flowCollector: FlowCollector<Resource<List<Workout>>>) {
        flowCollector.emit(Resource.Loading())
        // Only the first DAO emission is taken, or null if the flow ends empty; it is attached to
        // the refresh Loading state.
        val workouts = repository.workoutDao.loadAll().firstOrNull()
        // Fetch from the network only when forced or when the cached data is stale
        if (forceRefresh || repository.isCacheExpired()) {
            flowCollector.emit(Resource.Loading(workouts))
            when (val response = repository.valmevoService.fetchRoutines()) {
                is ApiResponse.Success -> {
                    repository.clearAndSave(response.data!!)
                }
                is ApiResponse.Failure.Error -> {
                    flowCollector.emit(Resource.Failure(response.asError()))
                    return
                }
                is ApiResponse.Failure.Exception -> {
                    flowCollector.emit(Resource.Failure(response.asError()))
                    return
                }
            }
            // This query is made after clearAndSave, so its first list already holds the newly
            // fetched routines.
            val daoFlow = repository.workoutDao.loadAll()
            val nonNullFlow = WorkoutsNonNullFlow(daoFlow)
            val successFlow = WorkoutsSuccessFlow(nonNullFlow)
            flowCollector.emitAll(successFlow)
        } else {
            val daoFlow = repository.workoutDao.loadAll()
            val nonNullFlow = CachedWorkoutsNonNullFlow(daoFlow)
            val successFlow = RoutinesSuccessFlow(nonNullFlow)
            flowCollector.emitAll(successFlow)
        }
    }
}
