/*
 * Serves the user's favorite routines from a local DAO cache backed by the remote service.
 * getAllFavorites emits Loading, then either streams the stored list when the cache entry is
 * fresh, or fetches remotely, replaces the stored list, touches the entry and streams it. A failed
 * fetch emits Failure and leaves the cache entry untouched. Adding and removing call the service
 * directly and wrap its response in a Try.
 */
package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.common.extensions.asTry
import com.jaldetia.valmevo.common.extensions.log
import com.jaldetia.valmevo.common.utils.Try
import com.jaldetia.valmevo.common.utils.asError
import com.jaldetia.valmevo.data.dao.FavoriteDao
import com.jaldetia.valmevo.data.model.AddFavoriteResponse
import com.jaldetia.valmevo.data.model.FavoriteRoutine
import com.jaldetia.valmevo.network.ValmevoService
import com.skydoves.sandwich.ApiResponse

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform

@Singleton
public class FavoriteRoutinesRepository @Inject constructor(
    private val valmevoService: ValmevoService,
    private val favoriteDao: FavoriteDao,
    private val cacheService: CacheService
) {
    public fun getAllFavorites(forceFetch: Boolean): Flow<Resource<List<FavoriteRoutine>>> =
        cacheService.withBackendUpdates(MY_CACHE_ENTRY) {
            flow {
                emit(Resource.Loading())
                // Takes one snapshot of the stored list, which is null if the DAO flow completes
                // without emitting.
                val cached: List<FavoriteRoutine>? = favoriteDao.loadAll().firstOrNull()
                // With forceFetch true the cache is never used, whatever its expiry.
                val useCache: Boolean = !forceFetch && !cacheService.isExpired(MY_CACHE_ENTRY)
                if (useCache) {
                    // Null DAO emissions are dropped so Success always holds a list, and the flow
                    // keeps following later DAO changes.
                    emitAll(favoriteDao.loadAll().transform { if (it != null) emit(it) }.map { Resource.Success(it) })
                } else {
                    // Lets the caller show the stale list, possibly null, while the fetch runs.
                    emit(Resource.Loading(cached))
                    when (val response = valmevoService.fetchFavoriteRoutines()) {
                        is ApiResponse.Success ->
                            favoriteDao.clearAndSave(checkNotNull(response.data))
                        is ApiResponse.Failure.Error -> {
                            emit(Resource.Failure(response.asError()))
                            return@flow // skip touching the cache
                        }
                        is ApiResponse.Failure.Exception -> {
                            emit(Resource.Failure(response.asError()))
                            return@flow // skip touching the cache
                        }
                    }
                    // Reached only after a successful save, so expiry restarts just when fresh
                    // data is stored.
                    cacheService.touch(MY_CACHE_ENTRY)
                    // Emit the stored favorites after saving the fetched ones
                    emitAll(favoriteDao.loadAll().transform { if (it != null) emit(it) }.map { Resource.Success(it) })
                }
            }
        }

    public suspend fun addToFavorite(routineId: Int): Try<AddFavoriteResponse> {
        // The routine id goes in a request body under the key routine_id.
        val body: Map<String, Int> = mapOf("routine_id" to routineId)
        return valmevoService.addFavoriteRoutine(body).log("AddToFavorites").asTry()
    }

    public suspend fun deleteFromFavorites(routineId: Int): Try<Unit> =
        valmevoService.deleteFavoriteRoutine(routineId).log("DeleteFromFavorites").asTry()

    public companion object {
        private val MY_CACHE_ENTRY: CacheEntry = CacheEntry.FAVORITE_ROUTINES
    }
}
