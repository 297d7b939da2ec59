/*
 * Serves the most-used routines list as a flow of loading, success or failure states, backed by
 * the local DAO. A backend fetch runs only when forced or when the cache entry has expired. On
 * success the stored rows are replaced, the entry is touched, and the flow then follows the DAO.
 */
package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.common.utils.asError
import com.jaldetia.valmevo.data.dao.MostUsedDao
import com.jaldetia.valmevo.data.model.MostUsedRoutine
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
class MostUsedRoutinesRepository @Inject constructor (private val valmevoService : ValmevoService, private val mostUsedDao : MostUsedDao, private val cacheService : CacheService) {
	fun getAllByMostUsedCount(forceFetch: Boolean) : Flow<Resource<List<MostUsedRoutine>>> = cacheService.withBackendUpdates(MY_CACHE_ENTRY) {
		flow {
			emit(Resource.Loading())
			// firstOrNull keeps only one snapshot of the stored list, which may be null, so it can
			// travel with the loading state.
			val oldData = mostUsedDao.loadAll().firstOrNull()
			// Only hit the backend when forced or when the cached copy has expired
			if (forceFetch || cacheService.isExpired(MY_CACHE_ENTRY)) {
				emit(Resource.Loading(oldData))
				val response = valmevoService.fetchMostUsedRoutines()
				when (response) {
					is ApiResponse.Success -> {
						// The !! throws if a successful response has a null body.
						mostUsedDao.clearAndSave(response.data!!)
						cacheService.touch(MY_CACHE_ENTRY)
						// emitAll keeps collecting the DAO, so later database changes still reach
						// the caller, and filterNotNull drops null emissions.
						emitAll(mostUsedDao.loadAll().filterNotNull().map { Resource.Success(it) })
					}
					is ApiResponse.Failure.Error -> emit(Resource.Failure(response.asError()))
					is ApiResponse.Failure.Exception -> emit(Resource.Failure(response.asError()))
				}
			} else {
				emitAll(mostUsedDao.loadAll().filterNotNull().map { Resource.Success(it) })
			}
		}
	}

	companion object {
		private val MY_CACHE_ENTRY = CacheEntry.MOST_USED_ROUTINES
	}
}
