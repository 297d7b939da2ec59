/*
 * Serves calculation parameters from the local database, refreshing them from the backend when a
 * fetch is forced or the cache entry has expired. The flow emits Loading first. It then either
 * streams the stored rows as Success, or fetches and saves remote data and streams the rows. A
 * failed fetch ends the flow with a single Failure.
 */
package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.common.utils.asError
import com.jaldetia.valmevo.data.dao.CalculationParametersDao
import com.jaldetia.valmevo.data.model.CalculationParameters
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
class CalculationParamsRepository @Inject constructor(
    private val valmevoService: ValmevoService,
    private val calculationParametersDao: CalculationParametersDao,
    private val cacheService: CacheService
) {

    fun gatParams(forceFetch: Boolean): Flow<Resource<CalculationParameters>> =
        cacheService.withBackendUpdates(MY_CACHE_ENTRY) {
            flow<Resource<CalculationParameters>> {
                emit(Resource.Loading<CalculationParameters>())
                // Read once, before the branch. Only the refresh path uses it, as the payload of
                // the second Loading, so stored data can show during the fetch.
                val localData = calculationParametersDao.loadAll().firstOrNull()
                if (!forceFetch && !cacheService.isExpired(MY_CACHE_ENTRY)) {
                    emitAll(calculationParametersDao.loadAll().filterNotNull().map { Resource.Success(it) })
                    return@flow
                } else {
                    emit(Resource.Loading(localData))
                }
                val remoteData = valmevoService.fetchCalculationParameters()
                // On either failure kind the flow ends without touching the cache entry, so it
                // stays expired and the next call fetches again.
                when (remoteData) {
                    is ApiResponse.Success -> calculationParametersDao.clearAndSave(
                        remoteData.data!!
                    )
                    is ApiResponse.Failure.Error -> return@flow emit(Resource.Failure(remoteData.asError()))
                    is ApiResponse.Failure.Exception -> return@flow emit(Resource.Failure(remoteData.asError()))
                }
                // Reached only after clearAndSave, so expiry resets only once new data is stored.
                cacheService.touch(MY_CACHE_ENTRY)
                emitAll(calculationParametersDao.loadAll().filterNotNull().map { Resource.Success(it) })
            }
        }

    companion object {
        private val MY_CACHE_ENTRY = CacheEntry.CALCULATION_PARAMETERS
    }
}
