/*
 * Serves hygiene scores as a flow of Resource states: it emits Loading, refreshes from the backend
 * when forced or when the cache entry has expired, then mirrors stored rows as Success. The whole
 * flow runs inside cacheService.withBackendUpdates for the same cache entry.
 */
package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.common.utils.asError
import com.jaldetia.valmevo.data.dao.HygieneDao
import com.jaldetia.valmevo.data.model.Hygiene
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
class HygieneRepository @Inject constructor(
    private val valmevoService: ValmevoService,
    private val hygieneDao: HygieneDao,
    private val cacheService: CacheService
) {
    fun getAllScores(forceFetch: Boolean): Flow<Resource<List<Hygiene>>> =
        cacheService.withBackendUpdates(MY_CACHE_ENTRY) {
            flow {
                emit(Resource.Loading())

                // Takes one snapshot of stored rows, or null if the DAO flow ends without
                // emitting, so the refresh's Loading state can carry them.
                val localData = hygieneDao.loadAll().firstOrNull()

                // Refresh from the backend only when forced or when the cached data has expired
                if (forceFetch || cacheService.isExpired(MY_CACHE_ENTRY)) {
                    emit(Resource.Loading(localData))
                    val response = valmevoService.fetchHygieneScores()

                    when (response) {
                        is ApiResponse.Success -> {
                            val items = response.data!!
                            hygieneDao.clearAndSave(items)
                        }
                        is ApiResponse.Failure.Error -> {
                            // A failed fetch emits Failure and ends the flow, so stored rows are
                            // not emitted as Success and the cache entry is not touched.
                            emit(Resource.Failure(response.asError()))
                            return@flow
                        }
                        is ApiResponse.Failure.Exception -> {
                            emit(Resource.Failure(response.asError()))
                            return@flow
                        }
                    }
                    // Reached only after a successful save.
                    cacheService.touch(MY_CACHE_ENTRY)
                }

                // Keeps collecting, so later DAO changes emit new Success values; null emissions
                // are dropped.
                emitAll(hygieneDao.loadAll().filterNotNull().map { Resource.Success(it) })
            }
        }

    companion object {
        private val MY_CACHE_ENTRY = CacheEntry.HYGIENE
    }
}
