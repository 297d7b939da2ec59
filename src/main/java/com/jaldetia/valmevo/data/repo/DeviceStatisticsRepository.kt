/*
 * Serves device statistics as a flow of Resource states, read from the local DAO and refreshed
 * from the backend when forced or expired. A refresh emits Loading, then Loading with cached rows,
 * then either a Success stream from the DAO or a single Failure.
 */
package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.common.utils.asError
import com.jaldetia.valmevo.data.dao.DeviceStatisticsDao
import com.jaldetia.valmevo.data.model.DeviceStatistics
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
class DeviceStatisticsRepository @Inject constructor(
    private val valmevoService: ValmevoService,
    private val deviceStatisticsDao: DeviceStatisticsDao,
    private val cacheService: CacheService,
) {
    companion object {
        private val MY_CACHE_ENTRY = CacheEntry.DEVICE_STATISTICS
    }

    fun get(forceFetch: Boolean = false): Flow<Resource<List<DeviceStatistics>>> =
        cacheService.withBackendUpdates(MY_CACHE_ENTRY) {
            flow<Resource<List<DeviceStatistics>>> {
                emit(Resource.Loading())
                // Takes one snapshot of the DAO flow; null if it completes empty.
                val cachedData = deviceStatisticsDao.load().firstOrNull()
                // Go to the backend only when a refresh is forced or the cached rows are stale
                if (forceFetch || cacheService.isExpired(MY_CACHE_ENTRY)) {
                    emit(Resource.Loading(cachedData))
                    when (val response = valmevoService.fetchDeviceStatistics()) {
                        is ApiResponse.Success -> {
                            // Replaces all stored rows; the non-null assertion throws if the
                            // success body is null.
                            deviceStatisticsDao.clearAndSave(response.data!!)
                            // Marked fresh only after the save succeeds, so a failed save leaves
                            // the entry expired.
                            cacheService.touch(MY_CACHE_ENTRY)
                            // Keeps collecting the DAO flow, so later row changes emit further
                            // Success values; null emissions are skipped.
                            emitAll(deviceStatisticsDao.load().filterNotNull().map { Resource.Success(it) })
                        }
                        is ApiResponse.Failure.Error -> {
                            // Failure ends the flow with no Success.
                            emit(Resource.Failure(response.asError()))
                        }
                        is ApiResponse.Failure.Exception -> {
                            emit(Resource.Failure(response.asError()))
                        }
                    }
                } else {
                    emitAll(deviceStatisticsDao.load().filterNotNull().map { Resource.Success(it) })
                }
            }
        }
}
