/*
 * Serves device groups from a network service and a local DAO, with freshness tracked under one
 * cache entry. Each read hands its flow builder to cacheService.withBackendUpdates with that
 * entry. clearAndSave writes the groups and then touches the entry, and isCacheExpired checks it.
 * Internal members can be reached by module code such as AllOrderedResourceLambda, which receives
 * this repository.
 */
package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.data.dao.DeviceGroupDao
import com.jaldetia.valmevo.data.model.DeviceGroup
import com.jaldetia.valmevo.network.ValmevoService
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Singleton
class DeviceGroupRepository @Inject constructor(
    internal val valmevoService: ValmevoService,
    internal val deviceGroupDao: DeviceGroupDao,
    private val cacheService: CacheService
) {

    companion object {
        private val MY_CACHE_ENTRY = CacheEntry.DEVICE_GROUPS
    }

    // Replaces the stored groups and marks the cache entry as fresh.
    internal suspend fun clearAndSave(devices: List<DeviceGroup>) {
        deviceGroupDao.clearAndSave(devices)
        // Runs only after the DAO write returns, so a throwing write leaves the entry untouched.
        cacheService.touch(MY_CACHE_ENTRY)
    }

    internal fun isCacheExpired(): Boolean =
        cacheService.isExpired(MY_CACHE_ENTRY)

    fun getAll(forceFetch: Boolean): Flow<Resource<List<DeviceGroup>>> {
        return cacheService.withBackendUpdates(MY_CACHE_ENTRY) {
            // Inside flow, this is the collector, so getAllRepoResource emits straight into the
            // returned flow.
            flow { getAllRepoResource(forceFetch, this) }
        }
    }

    fun getById(id: Int): Flow<Resource<List<DeviceGroup>>> {
        return cacheService.withBackendUpdates(MY_CACHE_ENTRY) {
            deviceGroupResourceFlow(id)
        }
    }

    fun getAllOrdered(forceFetch: Boolean): Flow<Resource<List<DeviceGroup>>> {
        return cacheService.withBackendUpdates(MY_CACHE_ENTRY) {
            // The qualified this passes the repository, since a bare this here means the flow
            // collector.
            flow { AllOrderedResourceLambda(this@DeviceGroupRepository, forceFetch).invoke(this) }
        }
    }
}
