/*
 * Serves the sports list to callers as a flow of Resource states, reading the local database
 * through SportDao and refreshing it from ValmevoService when forced or when the SPORTS cache
 * entry has expired. Both public methods emit Loading first, then either stream the database
 * directly or fetch, replace the stored sports and stream the database again. A successful refresh
 * resets the cache entry's timer through clearAndSave, so later calls skip the network until it
 * expires again. Each returned flow is wrapped by cacheService.withBackendUpdates with the same
 * entry.
 */
package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.common.utils.asError
import com.jaldetia.valmevo.data.dao.SportDao
import com.jaldetia.valmevo.data.model.Sport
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
class SportRepository @Inject constructor(
    private val valmevoService: ValmevoService,
    private val sportDao: SportDao,
    private val cacheService: CacheService
) {

    companion object {
        /**
         * Both queries share this entry, so a refresh through either one marks the data fresh for
         * the other.
         */
        private val MY_CACHE_ENTRY = CacheEntry.SPORTS
    }

    fun getAll(forceFetch: Boolean): Flow<Resource<List<Sport>>> = cacheService.withBackendUpdates(MY_CACHE_ENTRY) {
        flow<Resource<List<Sport>>> {
            emit(Resource.Loading())
            // Only the first snapshot is taken, so it can be shown with the second Loading state
            // while the network call runs.
            val localSportData = sportDao.load().firstOrNull()

            // Fetch from the backend only when forced or when the cache entry has expired
            if (forceFetch || cacheService.isExpired(MY_CACHE_ENTRY)) {
                emit(Resource.Loading(localSportData))
                val response = valmevoService.fetchSports()
                when (response) {
                    is ApiResponse.Success -> {
                        clearAndSave(response.data!!)
                        emitAll(sportDao.load().filterNotNull().map { Resource.Success(it) })
                    }
                    is ApiResponse.Failure.Error -> {
                        // On either failure the flow ends after this Failure, and stored data is
                        // not streamed afterwards.
                        emit(Resource.Failure(response.asError()))
                    }
                    is ApiResponse.Failure.Exception -> {
                        emit(Resource.Failure(response.asError()))
                    }
                }
            } else {
                emitAll(sportDao.load().filterNotNull().map { Resource.Success(it) })
            }
        }
    }

    fun getById(ids: List<Int>, forceFetch: Boolean): Flow<Resource<List<Sport>>> = cacheService.withBackendUpdates(MY_CACHE_ENTRY) {
        flow<Resource<List<Sport>>> {
            emit(Resource.Loading())
            val localSportData = sportDao.loadById(ids).firstOrNull()

            // Fetch from the backend only when forced or when the cache entry has expired
            if (forceFetch || cacheService.isExpired(MY_CACHE_ENTRY)) {
                emit(Resource.Loading(localSportData))
                // The full list is fetched even when only some ids are wanted, and loadById then
                // picks the requested ones from the refreshed table.
                val response = valmevoService.fetchSports()
                when (response) {
                    is ApiResponse.Success -> {
                        clearAndSave(response.data!!)
                        emitAll(sportDao.loadById(ids).filterNotNull().map { Resource.Success(it) })
                    }
                    is ApiResponse.Failure.Error -> {
                        emit(Resource.Failure(response.asError()))
                    }
                    is ApiResponse.Failure.Exception -> {
                        emit(Resource.Failure(response.asError()))
                    }
                }
            } else {
                emitAll(sportDao.loadById(ids).filterNotNull().map { Resource.Success(it) })
            }
        }
    }

    private suspend fun clearAndSave(sports: List<Sport>) {
        sportDao.clearAndSave(sports)
        // This runs only after the save returns, so a save that throws does not reset the entry's
        // timer.
        cacheService.touch(MY_CACHE_ENTRY)
    }
}
