/*
 * Serves health advisors as flows of Resource states, backed by the local DAO and refreshed from
 * the network service when the caller forces it or the shared cache entry has expired. Each read
 * emits Loading, then Loading with the stored data if a fetch runs, then either one Failure that
 * ends the flow or ongoing Success values observed from the DAO. Successful fetches write to the
 * DAO and then touch the cache entry, which restarts its expiry. Both reads are wrapped by
 * withBackendUpdates on that same entry.
 */
package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.common.utils.asError
import com.jaldetia.valmevo.data.dao.HealthAdvisorDao
import com.jaldetia.valmevo.data.model.HealthAdvisor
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
class HealthAdvisorRepository @Inject constructor(
    private val valmevoService: ValmevoService,
    private val healthAdvisorDao: HealthAdvisorDao,
    private val cacheService: CacheService,
) {

    companion object {
        /**
         * Both the list and the single-advisor reads share this one entry, so a fetch for a single
         * advisor also restarts expiry for the whole list.
         */
        private val MY_CACHE_ENTRY = CacheEntry.HEALTH_ADVISORS
    }

    /**
     * The list is read once before any fetch, so Loading can show stored advisors while the
     * request runs.
     */
    fun getAllAdvisors(forceFetch: Boolean): Flow<Resource<List<HealthAdvisor>>> {
        return cacheService.withBackendUpdates(MY_CACHE_ENTRY) {
            flow {
                emit(Resource.Loading())
                // firstOrNull takes a single snapshot and gives null if the DAO flow ends without
                // emitting.
                val fallbackAdvisors = healthAdvisorDao.load().firstOrNull()

                if (forceFetch || isCacheExpired()) {
                    emit(Resource.Loading(fallbackAdvisors))

                    when (val response = valmevoService.fetchHealthAdvisor()) {
                        is ApiResponse.Success -> {
                            // clearAndSave replaces the whole stored set, so advisors missing from
                            // the response are dropped; the !! throws if a success carries no
                            // body.
                            clearAndSave(response.data!!)
                        }
                        is ApiResponse.Failure.Error -> {
                            emit(Resource.Failure(response.asError()))
                            return@flow
                        }
                        is ApiResponse.Failure.Exception -> {
                            emit(Resource.Failure(response.asError()))
                            return@flow
                        }
                    }
                }
                // The flow stays open and emits a new Success each time the DAO emits a non-null
                // list.
                emitAll(healthAdvisorDao.load().filterNotNull().map { Resource.Success(it) })
            }
        }
    }

    /**
     * Unlike getAllAdvisors, a successful fetch merges through save, so advisors already stored
     * remain.
     */
    fun getAdvisor(advisorId: Int, forceFetch: Boolean): Flow<Resource<HealthAdvisor>> {
        return cacheService.withBackendUpdates(MY_CACHE_ENTRY) {
            flow {
                emit(Resource.Loading())
                val fallbackAdvisor = healthAdvisorDao.loadById(advisorId).firstOrNull()

                if (forceFetch || isCacheExpired()) {
                    emit(Resource.Loading(fallbackAdvisor))

                    // The full list is fetched even for one advisor, and all of it is stored.
                    when (val response = valmevoService.fetchHealthAdvisor()) {
                        is ApiResponse.Success -> {
                            // Keep older advisors as well
                            save(response.data!!)
                        }
                        is ApiResponse.Failure.Error -> {
                            emit(Resource.Failure(response.asError()))
                            return@flow
                        }
                        is ApiResponse.Failure.Exception -> {
                            emit(Resource.Failure(response.asError()))
                            return@flow
                        }
                    }
                }
                // If no stored advisor has advisorId, filterNotNull skips the nulls and no Success
                // is emitted.
                emitAll(healthAdvisorDao.loadById(advisorId).filterNotNull().map { Resource.Success(it) })
            }
        }
    }

    /**
     * Deletes the stored rows and forgets the shared entry, which both read methods depend on.
     */
    suspend fun clear() {
        healthAdvisorDao.clear()
        cacheService.forget(MY_CACHE_ENTRY)
    }

    private fun isCacheExpired() = cacheService.isExpired(MY_CACHE_ENTRY)

    /**
     * The entry is touched only after the DAO write returns, so a failed write leaves the expiry
     * unchanged.
     */
    private suspend fun save(advisors: List<HealthAdvisor>) {
        healthAdvisorDao.save(advisors)
        cacheService.touch(MY_CACHE_ENTRY)
    }

    private suspend fun clearAndSave(advisors: List<HealthAdvisor>) {
        healthAdvisorDao.clearAndSave(advisors)
        cacheService.touch(MY_CACHE_ENTRY)
    }
}
