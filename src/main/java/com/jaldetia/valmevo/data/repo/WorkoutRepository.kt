/*
 * Serves workouts and routines from the local DAO, with each read built as a lazy flow and wrapped
 * by cacheService.withBackendUpdates under one shared cache entry. Writes go straight to the DAO,
 * and the two bulk writes also update that entry's cache state.
 */
package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.data.dao.WorkoutDao
import com.jaldetia.valmevo.data.model.Workout
import com.jaldetia.valmevo.network.ValmevoService
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Singleton
class WorkoutRepository @Inject constructor(
    internal val valmevoService: ValmevoService,
    internal val workoutDao: WorkoutDao,
    private val cacheService: CacheService,
) {
  companion object {
    /**
     * Every method keys on this one entry; clear names CacheEntry.WORKOUTS directly, which is the
     * same value.
     */
    private val MY_CACHE_ENTRY = CacheEntry.WORKOUTS
  }

  /**
   * Local routines, refreshed from the network when forced or when the cache has expired.
   */
  fun getAllRoutines(forceRefresh: Boolean = false): Flow<Resource<List<Workout>>> =
    cacheService.withBackendUpdates(MY_CACHE_ENTRY) {
      // The loader is built inside the flow block, so each collection gets a fresh loader that
      // emits into this collector.
      flow { RoutinesLoader(this@WorkoutRepository, forceRefresh)(this) }
    }

  fun getAllWorkouts(forceRefresh: Boolean = false): Flow<Resource<List<Workout>>> =
    cacheService.withBackendUpdates(MY_CACHE_ENTRY) {
      flow { AllWorkoutsLoader(this@WorkoutRepository, forceRefresh)(this) }
    }

  fun getWorkoutsById(ids: List<Int>, forceRefresh: Boolean = false): Flow<Resource<List<Workout>>> =
    cacheService.withBackendUpdates(MY_CACHE_ENTRY) {
      flow { workoutsByIdFlow(ids, forceRefresh, this) }
    }

  fun fetchRoutineById(id : Int): Flow<Resource<Workout>> =
    cacheService.withBackendUpdates(MY_CACHE_ENTRY) {
      flow { emitRoutineById(this@WorkoutRepository, id, id) }
    }

  suspend fun getRoutineById(id : Int) : Workout? {
    return workoutDao.getRoutineById(id)
  }

  internal fun isCacheExpired(): Boolean = cacheService.isExpired(MY_CACHE_ENTRY)

  internal suspend fun updateOneRoutine(routine: Workout) {
    // Writes a single routine through the same DAO call used for manual workouts.
    workoutDao.addManualWorkout(routine)
  }

  suspend fun addManualWorkout(workout: Workout) {
    workoutDao.addManualWorkout(workout)
  }

  suspend fun clearAndSave(workouts: List<Workout>) {
    workoutDao.clearAndSave(workouts)
    // The entry is touched only after saving, so a throwing save leaves its cache state unchanged.
    cacheService.touch(MY_CACHE_ENTRY)
  }

  suspend fun clear() {
    workoutDao.clear()
    cacheService.forget(CacheEntry.WORKOUTS)
  }
}
