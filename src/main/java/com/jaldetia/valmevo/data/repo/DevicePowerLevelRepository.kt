/*
 * Serves device power levels from a local DAO, refreshing the stored list from ValmevoService when
 * a refresh is forced or the cache entry has expired. The two Flow builders emit Loading first,
 * then Loading carrying the stored snapshot during a refresh, and finally stream the DAO as
 * Success. The suspend lookups read one value locally and fetch the whole list only when that read
 * returns null. Every successful fetch replaces the stored rows and touches the cache entry in one
 * step.
 */
package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.common.utils.asError
import com.jaldetia.valmevo.data.dao.DevicePowerLevelDao
import com.jaldetia.valmevo.data.model.DevicePowerLevel
import com.jaldetia.valmevo.network.ValmevoService
import com.skydoves.sandwich.ApiResponse
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import timber.log.Timber

@Singleton
class DevicePowerLevelRepository @Inject constructor(
    private val service: ValmevoService,
    private val dao: DevicePowerLevelDao,
    private val cacheService: CacheService
) {
    companion object {
        /**
         * One cache key is shared by every method, so a refresh through any of them also resets
         * expiry for the others.
         */
        private val MY_CACHE_ENTRY = CacheEntry.DEVICE_POWER_LEVELS
    }

    fun getAll(forceFetch: Boolean): Flow<Resource<List<DevicePowerLevel>>> =
        cacheService.withBackendUpdates(MY_CACHE_ENTRY) {
            flow {
                emit(Resource.Loading())
                // Snapshot taken before any fetch, so the second Loading can carry the stored rows
                // while the network call runs.
                val cachedValue = dao.load().firstOrNull()
                if (forceFetch || isCacheExpired()) {
                    emit(Resource.Loading(cachedValue))
                    when (val response = service.fetchDevicePowerLevels()) {
                        is ApiResponse.Success -> {
                            val deviceTypes = response.data!!
                            // Rows are written before the DAO stream is collected, so its first
                            // Success already holds the fetched data.
                            clearAndSave(deviceTypes)
                            // filterNotNull drops null emissions, and emitAll keeps this flow
                            // collecting DAO changes until the collector cancels.
                            val dbSource = dao.load().filterNotNull().map { Resource.Success(it) }
                            emitAll(dbSource)
                        }
                        is ApiResponse.Failure.Error -> {
                            // On failure the flow ends after this Failure, with no DAO stream and
                            // no cached value attached.
                            emit(Resource.Failure(response.asError()))
                        }
                        is ApiResponse.Failure.Exception -> {
                            emit(Resource.Failure(response.asError()))
                        }
                    }
                } else {
                    val dbSource = dao.load().filterNotNull().map { Resource.Success(it) }
                    emitAll(dbSource)
                }
            }
        }

    fun getById(
        ids: List<Int>,
        forceFetch: Boolean
    ): Flow<Resource<List<DevicePowerLevel>>> = cacheService.withBackendUpdates(MY_CACHE_ENTRY) {
        flow {
            emit(Resource.Loading())
            // This follows the same path as getAll, but reads are limited to the given ids while a
            // fetch still replaces the whole stored list.
            val cachedValue = dao.loadById(ids).firstOrNull()
            if (forceFetch || isCacheExpired()) {
                emit(Resource.Loading(cachedValue))
                when (val response = service.fetchDevicePowerLevels()) {
                    is ApiResponse.Success -> {
                        val deviceTypes = response.data!!
                        clearAndSave(deviceTypes)
                        val dbSource = dao.loadById(ids).filterNotNull().map { Resource.Success(it) }
                        emitAll(dbSource)
                    }
                    is ApiResponse.Failure.Error -> {
                        emit(Resource.Failure(response.asError()))
                    }
                    is ApiResponse.Failure.Exception -> {
                        emit(Resource.Failure(response.asError()))
                    }
                }
            } else {
                val dbSource = dao.loadById(ids).filterNotNull().map { Resource.Success(it) }
                emitAll(dbSource)
            }
        }
    }

    suspend fun getByPowerLevel(powerLevel: Int): Int? = withContext(Dispatchers.IO) {
        val powerLevels = dao.getByLevel(powerLevel)
        // The network is hit only when the DAO yields null, and a fetch error is logged and
        // returned as null rather than thrown.
        powerLevels ?: try {
            val liveData = service.fetchPowerLevels()
            clearAndSave(liveData)
            // For example, powerLevel 3 matching an entry with id 12 returns 12, and no match
            // returns null.
            liveData.firstOrNull { it.level == powerLevel }?.id
        } catch (e: Exception) {
            Timber.e("error fetching device power level exception:$e")
            null
        }
    }

    // Falls back to the backend when the id is not stored locally
    suspend fun getLevelById(powerLevelId: Int): Int? = withContext(Dispatchers.IO) {
        val powerLevels = dao.getById(powerLevelId)
        powerLevels ?: try {
            val liveData = service.fetchPowerLevels()
            clearAndSave(liveData)
            // This is the reverse of getByPowerLevel: it matches on id and returns the level.
            liveData.firstOrNull { it.id == powerLevelId }?.level
        } catch (e: Exception) {
            Timber.e("error fetching device power level by id exception:$e")
            null
        }
    }

    private suspend fun clearAndSave(deviceTypes: List<DevicePowerLevel>) {
        dao.clearAndSave(deviceTypes)
        // The entry is touched only after the rows are stored, so a failed write leaves the expiry
        // state unchanged.
        cacheService.touch(MY_CACHE_ENTRY)
    }

    private fun isCacheExpired() = cacheService.isExpired(MY_CACHE_ENTRY)
}
