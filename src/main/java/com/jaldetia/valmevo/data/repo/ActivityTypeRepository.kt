/*
 * Serves activity types from the local DAO store and refetches them from the backend when forced
 * or when their cache entry has expired. Callers first get Loading, then Loading with any stored
 * list during the fetch, then the stored rows as Success or a Failure. The whole flow is wrapped
 * by the cache service for the same entry.
 */
package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.common.utils.asError
import com.jaldetia.valmevo.data.dao.ActivityTypesDao
import com.jaldetia.valmevo.data.model.ActivityType
import com.jaldetia.valmevo.network.ValmevoService
import com.skydoves.sandwich.ApiResponse
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

@Singleton
class ActivityTypeRepository @Inject constructor(
    private val valmevoService: ValmevoService,
    private val activityTypesDao: ActivityTypesDao,
    private val cacheService: CacheService
) {
    companion object {
        private val MY_CACHE_ENTRY = CacheEntry.ACTIVITY_TYPES
    }

    fun getActivityTypes(forceRefresh: Boolean): Flow<Resource<List<ActivityType>>> = cacheService.withBackendUpdates(MY_CACHE_ENTRY) {
        flow {
            emit(Resource.Loading())

            val cached = activityTypesDao.load().firstOrNull()
            // Either condition alone triggers a fetch, so forceRefresh ignores the freshness
            // check.
            if (forceRefresh || cacheService.isExpired(MY_CACHE_ENTRY)) {
                emit(Resource.Loading(cached))
                when (val result = valmevoService.fetchActivityTypes()) {
                    is ApiResponse.Success -> {
                        // Saving comes before touch, so the entry is marked fresh only once the
                        // data is stored.
                        activityTypesDao.save(result.data!!)
                        cacheService.touch(MY_CACHE_ENTRY)
                        // This emits the stored rows, not the response, so later writes to the
                        // store also reach collectors, and null loads are skipped.
                        emitAll(activityTypesDao.load().filterNotNull().map { Resource.Success(it) })
                    }
                    is ApiResponse.Failure.Error -> emit(Resource.Failure(result.asError()))
                    is ApiResponse.Failure.Exception -> emit(Resource.Failure(result.asError()))
                }
            } else {
                // Cache is still fresh: serve the stored data without hitting the backend
                emitAll(activityTypesDao.load().filterNotNull().map { Resource.Success(it) })
            }
        }
    }
}
