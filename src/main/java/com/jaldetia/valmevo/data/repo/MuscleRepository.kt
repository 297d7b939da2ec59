/*
 * Serves the workout muscle list as a stream of Resource states, read from the local DAO and
 * refreshed from the network service when a refresh is forced or the MUSCLES cache entry has
 * expired. The flow emits Loading, optionally fetches and replaces the stored rows, touches the
 * cache entry, then emits DAO results as Success, all inside cacheService.withBackendUpdates.
 */
package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.common.utils.asError
import com.jaldetia.valmevo.data.dao.MuscleDao
import com.jaldetia.valmevo.data.model.WorkoutMuscle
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
class MuscleRepository @Inject constructor(
    private val service: ValmevoService,
    private val dao: MuscleDao,
    private val cacheService: CacheService
) {

    companion object {
        private val MY_CACHE_ENTRY = CacheEntry.MUSCLES
    }

    fun getMuscles(forceRefresh: Boolean): Flow<Resource<List<WorkoutMuscle>>> {
        return cacheService.withBackendUpdates(MY_CACHE_ENTRY) {
            flow {
                emit(Resource.Loading())
                // Takes one snapshot of the stored muscles so the second Loading can carry them
                // while the fetch runs.
                val currentMuscles = dao.loadAll().firstOrNull()
                if (forceRefresh || cacheService.isExpired(MY_CACHE_ENTRY)) {
                    emit(Resource.Loading(data = currentMuscles))
                    when (val response = service.fetchMuscles()) {
                        is ApiResponse.Success -> {
                            dao.clearAndSave(response.data!!)
                        }
                        is ApiResponse.Failure.Error -> {
                            emit(Resource.Failure(response.asError()))
                            // Ends the flow, so no Success is emitted and the cache entry is not
                            // touched.
                            return@flow
                        }
                        is ApiResponse.Failure.Exception -> {
                            emit(Resource.Failure(response.asError()))
                            return@flow
                        }
                    }
                    // The entry is touched only after a successful save, so a failed fetch leaves
                    // the expiry unchanged.
                    cacheService.touch(MY_CACHE_ENTRY)
                }
                // Null emissions from loadAll are dropped.
                emitAll(dao.loadAll().filterNotNull().map {
                    Resource.Success(it) as Resource<List<WorkoutMuscle>>
                })
            }
        }
    }
}
