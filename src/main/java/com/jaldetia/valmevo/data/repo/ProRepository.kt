/*
 * Supplies the stored Pro list as a flow of loading, success and failure states, drawing on a
 * local table and a remote fetch. When no refresh is forced and the cache entry is not expired,
 * results come straight from the DAO; otherwise the fetched list replaces the stored rows, the
 * entry is touched, and later emissions are read back from the DAO.
 */
package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.common.utils.asError
import com.jaldetia.valmevo.data.dao.ProDao
import com.jaldetia.valmevo.data.model.Pro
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
class ProRepository @Inject constructor(
    private val valmevoService: ValmevoService,
    private val proDao: ProDao,
    private val cacheService: CacheService,
) {

    fun getPro(forceRefresh: Boolean): Flow<Resource<List<Pro>>> =
    /* Serve cached data unless the cache entry is expired or a refresh is forced */
        cacheService.withBackendUpdates(MY_CACHE_ENTRY) {
            flow {
                emit(Resource.Loading())

                // Snapshot of the stored rows, taken first so the refetch path can show it in the
                // second Loading state.
                val oldVersion = proDao.load().firstOrNull()
                if (!forceRefresh && !cacheService.isExpired(MY_CACHE_ENTRY)) {
                    // Dropping null emissions keeps Success from carrying null, and emitAll
                    // forwards later DAO changes too.
                    emitAll(proDao.load().filterNotNull().map { Resource.Success(it) })
                    return@flow
                }
                emit(Resource.Loading(data = oldVersion))

                when (val response = valmevoService.fetchPro()) {
                    is ApiResponse.Success -> {
                        val result = response.data!!
                        proDao.clearAndSave(result)
                        /* Mark on CacheEntry this repo */
                        cacheService.touch(MY_CACHE_ENTRY)
                        emitAll(proDao.load().filterNotNull().map { Resource.Success(it) })
                    }
                    is ApiResponse.Failure.Error -> emit(Resource.Failure(response.asError()))
                    is ApiResponse.Failure.Exception -> emit(Resource.Failure(response.asError()))
                }
            }
        }

    companion object {
        /* Cache entry for this Repository */
        private val MY_CACHE_ENTRY: CacheEntry = CacheEntry.PROS
    }
}
