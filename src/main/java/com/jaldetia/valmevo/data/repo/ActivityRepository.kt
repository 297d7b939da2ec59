/*
 * Streams the activity list as Resource states, reading the local DAO and refreshing it from the
 * network service only when forced or when the cache service reports the activities entry expired.
 * A successful fetch replaces the stored rows and touches the entry before the stored list streams
 * as Success, while a failed fetch ends the flow.
 */
package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.common.utils.asError
import com.jaldetia.valmevo.data.dao.ActivityDao
import com.jaldetia.valmevo.data.model.Activity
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
class ActivityRepository @Inject constructor(
    private val valmevoService: ValmevoService,
    private val activityDao: ActivityDao,
    private val cacheService: CacheService
) {

    fun getAll(forceFetch: Boolean): Flow<Resource<List<Activity>>> =
        cacheService.withBackendUpdates(MY_CACHE_ENTRY) {
            flow {
                emit(Resource.Loading<List<Activity>>())
                // Takes only the first stored value, which may be null, so the second Loading can
                // carry the existing data while the fetch runs.
                val currentData = activityDao.loadAll().firstOrNull()
                // Only hit the backend when forced or the cached copy is stale
                if (forceFetch || cacheService.isExpired(MY_CACHE_ENTRY)) {
                    emit(Resource.Loading(currentData))
                    when (val response = valmevoService.fetchActivities()) {
                        is ApiResponse.Success -> activityDao.clearAndSave(response.data!!)
                        is ApiResponse.Failure.Error -> {
                            emit(Resource.Failure(response.asError()))
                            // Returning here skips touch, so the entry stays expired and no
                            // Success is emitted.
                            return@flow
                        }
                        is ApiResponse.Failure.Exception -> {
                            emit(Resource.Failure(response.asError()))
                            return@flow
                        }
                    }
                    cacheService.touch(MY_CACHE_ENTRY)
                }
                // Keeps collecting the DAO, so later writes emit a new Success, and null values
                // are dropped.
                emitAll(activityDao.loadAll().filterNotNull().map { Resource.Success(it) })
            }
        }

    companion object {
        private val MY_CACHE_ENTRY = CacheEntry.ACTIVITIES
    }
}
