/*
 * Serves the completed routines as a flow of Resource states from the local DAO, refreshing them
 * from the backend when forced or when the cache entry has expired. A successful fetch replaces
 * the stored rows and touches the entry before the DAO flow is streamed; the flow is wrapped by
 * cacheService.withBackendUpdates for the same entry.
 */
package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.common.utils.asError
import com.jaldetia.valmevo.data.dao.RoutineDoneDao
import com.jaldetia.valmevo.data.model.RoutineDone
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
class RoutineDoneRepository @Inject constructor(
    private val valmevoService: ValmevoService,
    private val routineDoneDao: RoutineDoneDao,
    private val cacheService: CacheService,
) {

    fun getAll(forceFetch: Boolean): Flow<Resource<List<RoutineDone>>> =
        cacheService.withBackendUpdates(MY_CACHE_ENTRY) {
            flow {
                emit(Resource.Loading())
                // Takes only the first stored snapshot, possibly null, so the second Loading can
                // carry cached rows while the fetch runs.
                val routinesDone = routineDoneDao.loadAll().firstOrNull()
                if (forceFetch || cacheService.isExpired(MY_CACHE_ENTRY)) {
                    emit(Resource.Loading(routinesDone))
                    // On a backend failure only the error is emitted; the cached rows are not replayed
                    when (val response = valmevoService.fetchRoutinesDone()) {
                        is ApiResponse.Success -> routineDoneDao.clearAndSave(response.data!!)
                        is ApiResponse.Failure.Error -> {
                            emit(Resource.Failure(response.asError()))
                            return@flow
                        }
                        is ApiResponse.Failure.Exception -> {
                            emit(Resource.Failure(response.asError()))
                            return@flow
                        }
                    }
                    // Reached only after a successful save, so a failed fetch leaves the entry
                    // untouched.
                    cacheService.touch(MY_CACHE_ENTRY)
                }
                // Keeps observing the DAO and skips null emissions, so later writes reach the
                // collector as new Success values.
                emitAll(routineDoneDao.loadAll().filterNotNull().map { Resource.Success(it) })
            }
        }

    companion object {
        private val MY_CACHE_ENTRY = CacheEntry.ROUTINE_DONE
    }
}
