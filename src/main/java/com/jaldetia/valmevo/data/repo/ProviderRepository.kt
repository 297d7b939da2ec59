/*
 * Serves providers as a flow of Resource states. It reads the local dao and refreshes from the
 * network when forced or when the shared cache entry has expired. Each call emits an empty
 * Loading, then Loading with the stored snapshot, then replaces stored rows with the fetched list
 * and marks the entry fresh before streaming the dao as Success.
 */
package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.common.utils.asError
import com.jaldetia.valmevo.data.dao.ProviderDao
import com.jaldetia.valmevo.network.ValmevoService
import com.skydoves.sandwich.ApiResponse
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

@Singleton
class ProviderRepository @Inject constructor(
    private val service: ValmevoService,
    private val dao: ProviderDao,
    private val cacheService: CacheService
) {

    companion object {
        /**
         * Both methods check and touch this one entry, so a refresh through either marks the other
         * as fresh too.
         */
        private val MY_CACHE_ENTRY = CacheEntry.PROVIDERS
    }

    fun getByIds(
        ids: List<Int>,
        forceRefresh: Boolean
    ) = cacheService.withBackendUpdates(MY_CACHE_ENTRY) {

        flow {
            emit(Resource.Loading())

            // Takes only the first stored value; it is null if the dao flow completes without
            // emitting.
            val dbValue = dao.loadByIds(ids).firstOrNull()

            if (forceRefresh || cacheService.isExpired(MY_CACHE_ENTRY)) {
                emit(Resource.Loading(dbValue))

                // Fetches every provider whatever the ids, so clearAndSave replaces the whole
                // stored set.
                val apiResponse = service.fetchProviders()

                when (apiResponse) {
                    is ApiResponse.Success -> {
                        dao.clearAndSave(apiResponse.data!!)
                    }

                    is ApiResponse.Failure.Error -> {
                        emit(Resource.Failure(apiResponse.asError()))
                        // Returning here skips touch, so the entry stays expired and the next call
                        // retries; no stored rows follow the Failure.
                        return@flow
                    }

                    is ApiResponse.Failure.Exception -> {
                        emit(Resource.Failure(apiResponse.asError()))
                        return@flow
                    }
                }
                // Reached only after a successful save, so a failed fetch never resets expiry.
                cacheService.touch(MY_CACHE_ENTRY)
            }

            // Keeps observing the dao, so later saves re-emit Success; null results are dropped
            // rather than emitted.
            emitAll(
                dao.loadByIds(ids)
                    .filterNotNull()
                    .map { Resource.Success(it) })
        }
    }

    fun getAll(forceRefresh: Boolean) = cacheService.withBackendUpdates(MY_CACHE_ENTRY) {

        flow {
            emit(Resource.Loading())
            val dbValue = dao.loadAll().firstOrNull()

            if (forceRefresh || cacheService.isExpired(MY_CACHE_ENTRY)) {
                emit(Resource.Loading(dbValue))
                val apiResponse = service.fetchProviders()

                when (apiResponse) {
                    is ApiResponse.Success -> {
                        dao.clearAndSave(apiResponse.data!!)
                    }

                    is ApiResponse.Failure.Error -> {
                        emit(Resource.Failure(apiResponse.asError()))
                        return@flow
                    }

                    is ApiResponse.Failure.Exception -> {
                        emit(Resource.Failure(apiResponse.asError()))
                        return@flow
                    }
                }

                cacheService.touch(MY_CACHE_ENTRY)
            }

            emitAll(
                dao.loadAll()
                    .filterNotNull()
                    .map { Resource.Success(it) })
        }
    }
}
