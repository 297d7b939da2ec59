/*
 * Serves feature data as flows of Resource states, reading from a local DAO and refreshing from
 * the network service when forced or when the cache entry has expired. Both getters share one
 * cache entry, so a refresh through either marks both fresh. Each flow emits Loading first. It
 * then either streams stored rows as Success, or emits Loading with a cached snapshot, fetches,
 * stores the result and streams again, or emits a single Failure. clear and save keep the DAO and
 * the cache entry in step.
 */
package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.common.utils.asError
import com.jaldetia.valmevo.data.dao.FeatureDao
import com.jaldetia.valmevo.data.model.Feature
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
class FeatureRepository @Inject constructor(
    private val valmevoService: ValmevoService,
    private val featureDao: FeatureDao,
    private val cacheService: CacheService
) {
    companion object {
        /**
         * One entry covers the list and every single feature, so freshness is tracked for the
         * whole set, not per id.
         */
        private val MY_CACHE_ENTRY = CacheEntry.FEATURES
    }

    fun getFeatures(forceFetch: Boolean): Flow<Resource<List<Feature>>> = cacheService.withBackendUpdates(MY_CACHE_ENTRY) {
        flow {
            emit(Resource.Loading())

            // initial cache shown is the first one
            val cached = featureDao.load().firstOrNull()

            // Stored data is used as it is only when the caller did not force a refresh and the
            // entry is still fresh.
            if (!forceFetch && !cacheService.isExpired(MY_CACHE_ENTRY)) {
                // filterNotNull holds back Success until the table yields a non-null value, and
                // the flow keeps following later DB changes.
                emitAll(featureDao.load().filterNotNull().map { Resource.Success(it) })
            } else {
                // show cache first
                emit(Resource.Loading(cached))

                when (val apiResponse = valmevoService.fetchFeatures()) {
                    is ApiResponse.Success -> {
                        // The entry is touched only after the rows are written, so a failed fetch
                        // leaves the expiry state as it was.
                        featureDao.clearAndSave(apiResponse.data!!)

                        cacheService.touch(MY_CACHE_ENTRY)

                        // show refreshed from db
                        emitAll(featureDao.load().filterNotNull().map { Resource.Success(it) })
                    }
                    is ApiResponse.Failure.Error -> {
                        // On either failure kind the flow emits one Failure and completes; the
                        // cached rows were already sent with Loading.
                        emit(Resource.Failure(apiResponse.asError()))
                    }
                    is ApiResponse.Failure.Exception -> {
                        emit(Resource.Failure(apiResponse.asError()))
                    }
                }

            }
        }
    }

    fun getFeature(featureId: Int, forceFetch: Boolean): Flow<Resource<Feature>> =
        cacheService.withBackendUpdates(MY_CACHE_ENTRY) {
            flow {
                emit(Resource.Loading())

                // initial cache shown is the first one
                val cached = featureDao.loadById(featureId).firstOrNull()

                if (!forceFetch && !cacheService.isExpired(MY_CACHE_ENTRY)) {
                    emitAll(featureDao.loadById(featureId).filterNotNull().map {
                        Resource.Success(
                            it
                        )
                    })
                } else {
                    // show cache first
                    emit(Resource.Loading(cached))

                    // The whole list is fetched, and all of it is stored.
                    when (val apiResponse = valmevoService.fetchFeatures()) {
                        is ApiResponse.Success -> {
                            // save writes all fetched features and touches the shared entry before
                            // the row for featureId is read back.
                            save(apiResponse.data!!)

                            // show refreshed from db
                            emitAll(featureDao.loadById(featureId).filterNotNull().map {
                                Resource.Success(
                                    it
                                )
                            })
                        }
                        is ApiResponse.Failure.Error -> {
                            emit(Resource.Failure(apiResponse.asError()))
                        }
                        is ApiResponse.Failure.Exception -> {
                            emit(Resource.Failure(apiResponse.asError()))
                        }
                    }

                }
        }
    }

    suspend fun clear() {
        // Both the stored rows and the cache entry are cleared, so the local data and its
        // freshness record are dropped together.
        featureDao.clear()

        cacheService.forget(MY_CACHE_ENTRY)
    }

    private suspend fun save(features: List<Feature>) {
        featureDao.save(features)

        // This marks the whole FEATURES entry fresh, as every feature was written.
        cacheService.touch(MY_CACHE_ENTRY)
    }

}
