/*
 * Produces the top-rated routines as a flow of Resource states, serving rows stored through the
 * DAO or fetching fresh ones from the network first. Success values always come from the DAO; a
 * network result is only saved there, and the cache entry is touched after a successful save.
 */
package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.common.utils.asError
import com.jaldetia.valmevo.data.dao.TopRatedDao
import com.jaldetia.valmevo.data.model.TopRatedRoutine
import com.jaldetia.valmevo.network.ValmevoService
import com.skydoves.sandwich.ApiResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TopRatedRoutinesRepository @Inject constructor(
    private val valmevoService: ValmevoService,
    private val topRatedDao: TopRatedDao,
    private val cacheService: CacheService
) {

    companion object {
        private val MY_CACHE_ENTRY = CacheEntry.TOP_RATED_ROUTINES
    }

    /**
     * When forceFetch is true, the freshness check is skipped and the network is always called.
     */
    fun getAllByTopRatedCount(forceFetch: Boolean): Flow<Resource<List<TopRatedRoutine>>> =
        cacheService.withBackendUpdates(MY_CACHE_ENTRY) {
            flow {

                emit(Resource.Loading())

                // Read before the freshness check so these rows can ride along with the Loading
                // state; null if the DAO flow ends without emitting.
                val dbValue = topRatedDao.loadAll().firstOrNull()

                // Serve the cached rows while the cache entry is still fresh
                if (!forceFetch && !cacheService.isExpired(MY_CACHE_ENTRY)) {
                    emitAll(topRatedDao.loadAll().filterNotNull().map { Resource.Success(it) })
                    return@flow
                }

                // Loading carries the previously stored rows so they can stay visible during the
                // request.
                emit(Resource.Loading(dbValue))

                val apiResponse = valmevoService.fetchTopRatedRoutines()
                // Both failure branches return before touch, so the entry keeps its expired state
                // and no Success follows the Failure.
                when (apiResponse) {
                    is ApiResponse.Success -> topRatedDao.clearAndSave(apiResponse.data!!)
                    is ApiResponse.Failure.Error -> {
                        emit(Resource.Failure(apiResponse.asError()))
                        return@flow
                    }
                    is ApiResponse.Failure.Exception -> {
                        emit(Resource.Failure(apiResponse.asError()))
                        return@flow
                    }
                }
                cacheService.touch(MY_CACHE_ENTRY)
                // Reads back through the DAO rather than using the response, so Success holds what
                // was saved and every later emission of that flow is forwarded.
                emitAll(topRatedDao.loadAll().filterNotNull().map { Resource.Success(it) })
            }
        }

}
