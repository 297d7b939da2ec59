/*
 * Supplies routine types as a flow of loading, success or failure states, wrapped by the cache
 * service for the routine types entry. While that entry is fresh, stored rows are observed
 * directly. Otherwise the backend is fetched, stored rows are replaced and the entry is touched.
 */
package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.common.utils.asError
import com.jaldetia.valmevo.data.dao.RoutineTypeDao
import com.jaldetia.valmevo.data.model.RoutineType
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
class RoutineTypeRepository @Inject constructor(
    private val service: ValmevoService,
    private val dao: RoutineTypeDao,
    private val cacheService: CacheService
) {
    companion object {
        private val MY_CACHE_ENTRY = CacheEntry.ROUTINE_TYPES
    }

    fun getRoutineTypes(forceRefresh: Boolean): Flow<Resource<List<RoutineType>>> = cacheService.withBackendUpdates(MY_CACHE_ENTRY) {
        flow {
            emit(Resource.Loading())
            // Read once before branching so a refresh can show existing rows while waiting.
            val currentData = dao.loadAll().firstOrNull()
            if (!forceRefresh && !cacheService.isExpired(MY_CACHE_ENTRY)) {
                // Keeps observing the table, so later saves re-emit; null emissions are skipped.
                emitAll(dao.loadAll().filterNotNull().map { Resource.Success(it) })
            } else {
                emit(Resource.Loading(currentData))
                val response = service.fetchRoutineTypes()
                when (response) {
                    is ApiResponse.Success -> {
                        // Clearing first removes rows the response no longer contains.
                        dao.clearAndSave(response.data!!)
                        // Touched only after a successful save, so failures leave the entry
                        // expired.
                        cacheService.touch(MY_CACHE_ENTRY)
                        emitAll(dao.loadAll().filterNotNull().map { Resource.Success(it) })
                    }
                    is ApiResponse.Failure.Error -> {
                        // Failure carries no data; earlier rows appeared only in Loading.
                        emit(Resource.Failure(response.asError()))
                    }
                    is ApiResponse.Failure.Exception -> {
                        emit(Resource.Failure(response.asError()))
                    }
                }
            }
        }
    }
}
