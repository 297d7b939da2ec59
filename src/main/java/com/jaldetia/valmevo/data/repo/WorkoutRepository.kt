package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.data.dao.WorkoutDao
import com.jaldetia.valmevo.data.model.Workout
import com.jaldetia.valmevo.network.ValmevoService
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

@Singleton
class WorkoutRepository @Inject constructor(
    private val valmevoService: ValmevoService,
    private val workoutDao: WorkoutDao,
    private val cacheService: CacheService,
) {
  companion object {
    /**
     * Routines and workouts share this one entry, so a refresh through any method here resets
     * expiry for all of them.
     */
    private val MY_CACHE_ENTRY = CacheEntry.WORKOUTS
  }

  /**
   * Local routines, refreshed from the network when forced or when the cache has expired.
   */
  fun getAllRoutines(forceRefresh: Boolean = false): Flow<Resource<List<Workout>>> =
    cacheService.withBackendUpdates(MY_CACHE_ENTRY) {
      repoResource(
        query = { workoutDao.getAllRoutines() },
        shouldFetch = { forceRefresh || isCacheExpired() },
        fetch = { valmevoService.getAllRoutines() },
        saveFetchResult = { clearAndSave(it) },
      )
    }

  fun getAllWorkouts(forceRefresh: Boolean = false): Flow<Resource<List<Workout>>> =
    cacheService.withBackendUpdates(MY_CACHE_ENTRY) {
      repoResource(
        query = { workoutDao.getAllWorkouts() },
        shouldFetch = { forceRefresh || isCacheExpired() },
        fetch = { valmevoService.getAllWorkouts() },
        saveFetchResult = { clearAndSave(it) },
      )
    }

  fun getWorkoutsById(ids: List<Int>, forceRefresh: Boolean = false): Flow<Resource<List<Workout>>> =
    cacheService.withBackendUpdates(MY_CACHE_ENTRY) {
      // Refreshing pulls the full workout list and replaces the whole table; ids with no stored
      // row are dropped rather than returned as null.
      repoResource(
        query = { workoutDao.getWorkoutsById(ids).filterNotNull() },
        shouldFetch = { forceRefresh || isCacheExpired() },
        fetch = { valmevoService.getAllWorkouts() },
        saveFetchResult = { clearAndSave(it) },
      )
    }

  fun fetchRoutineById(id : Int): Flow<Resource<Workout>> =
    cacheService.withBackendUpdates(MY_CACHE_ENTRY) {
      // Refetches only once the shared entry has expired; saving one routine never touches the
      // entry, so its expiry stays as it was.
      repoResource(
        query = { workoutDao.getRoutineById(id) },
        shouldFetch = { isCacheExpired() },
        fetch = { valmevoService.getRoutineById(id) },
        //update the routine in the local database
        saveFetchResult = { updateOneRoutine(it) },
      )
    }

  /**
   * Reads the local database only, with no network fetch or expiry check.
   */
  suspend fun getRoutineById(id : Int) : Workout? {
    return workoutDao.getRoutineById(id)
  }

  private fun isCacheExpired(): Boolean = cacheService.isExpired(MY_CACHE_ENTRY)

  private suspend fun updateOneRoutine(routine: Workout) {
    workoutDao.addManualWorkout(routine)
  }

  suspend fun addManualWorkout(workout: Workout) {
    workoutDao.addManualWorkout(workout)
  }

  suspend fun clearAndSave(workouts: List<Workout>) {
    workoutDao.clearAndSave(workouts)
    // Marked fresh only after the rows are replaced, so a failed save keeps the previous
    // timestamp.
    cacheService.touch(MY_CACHE_ENTRY)
  }

  suspend fun clear() {
    workoutDao.clear()
    cacheService.forget(CacheEntry.WORKOUTS)
  }
}
