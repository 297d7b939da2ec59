/*
 * Keeps a local store of recommended routines in step with the backend, using a cache entry to
 * decide when a network fetch is due. getRecommendations emits a loading state, then either
 * refreshes from the service and streams the stored rows, or streams them directly while the cache
 * is not expired. getRecommendationsAsync refreshes the store without emitting anything, and clear
 * drops both the rows and the cache entry.
 */
package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.common.extensions.log
import com.jaldetia.valmevo.common.utils.asError
import com.jaldetia.valmevo.data.dao.RecommendedRoutineDao
import com.jaldetia.valmevo.data.model.RecommendedRoutine
import com.jaldetia.valmevo.network.ValmevoService
import com.skydoves.sandwich.ApiResponse
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

@Singleton
class RecommendedRoutineRepository @Inject constructor(
    private val valmevoService: ValmevoService,
    private val recommendedRoutinesDao: RecommendedRoutineDao,
    private val cacheService: CacheService
) {

    /**
     * This refresh runs on the IO dispatcher and only logs failures. A success with null data
     * leaves the stored routines untouched, and the cache entry is never touched here.
     */
    suspend fun getRecommendationsAsync() {
        withContext(Dispatchers.IO) {
            when (val recommendedRoutinesResponse = valmevoService.fetchRecommendedRoutines()) {
                is ApiResponse.Success -> {
                    recommendedRoutinesResponse.data?.let { recommendedRoutines ->
                        recommendedRoutinesDao.clearAndSave(recommendedRoutines)
                    }
                }
                is ApiResponse.Failure.Error, is ApiResponse.Failure.Exception -> {
                    recommendedRoutinesResponse.log("Failed to fetch recommendations")
                }
            }
        }
    }

    fun getRecommendations(forceFetch: Boolean): Flow<Resource<List<RecommendedRoutine>>> = cacheService.withBackendUpdates(MY_CACHE_ENTRY) {
        flow {
            emit(Resource.Loading())
            // This takes one snapshot of the stored routines, which may be null, so the second
            // loading state can carry existing data while the request runs.
            val dbRoutines = recommendedRoutinesDao.load().firstOrNull()
            if (forceFetch || cacheService.isExpired(MY_CACHE_ENTRY)) {
                emit(Resource.Loading(dbRoutines))
                when (val recommendedRoutinesResponse = valmevoService.fetchRecommendedRoutines()) {
                    is ApiResponse.Success -> {
                        val recommendedRoutines = recommendedRoutinesResponse.data!!
                        recommendedRoutinesDao.clearAndSave(recommendedRoutines)
                        // The entry is touched only after the save succeeds; on either failure
                        // branch it stays as it was.
                        cacheService.touch(MY_CACHE_ENTRY)
                        // emitAll keeps collecting the DAO stream, so later writes to the table
                        // emit a new Success, and null loads are skipped.
                        this.emitAll(recommendedRoutinesDao.load().filterNotNull().map { Resource.Success(it) })
                    }
                    is ApiResponse.Failure.Error -> {
                        emit(Resource.Failure(recommendedRoutinesResponse.asError()))
                    }
                    is ApiResponse.Failure.Exception -> {
                        emit(Resource.Failure(recommendedRoutinesResponse.asError()))
                    }
                }
            } else {
                // While the cache is not expired, the stored rows go straight through with no
                // loading state that carries data.
                emitAll(recommendedRoutinesDao.load().filterNotNull().map { Resource.Success(it) })
            }
        }
    }

    suspend fun clear() {
        recommendedRoutinesDao.clear()
        cacheService.forget(MY_CACHE_ENTRY)
    }

    companion object {
        private val MY_CACHE_ENTRY = CacheEntry.RECOMMENDED_ROUTINES
    }
}
