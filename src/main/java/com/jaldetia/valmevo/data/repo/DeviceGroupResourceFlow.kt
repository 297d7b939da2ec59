/*
 * Emits Loading, then decides by cache expiry: a fresh cache streams stored groups for the id,
 * while an expired one emits Loading with the stale snapshot, fetches all groups, replaces the
 * store and streams the re-read rows. A failed fetch emits one Failure and ends the flow.
 */
package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.common.utils.asError
import com.jaldetia.valmevo.data.model.DeviceGroup
import com.skydoves.sandwich.ApiResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

// Serves the cached groups while the cache is fresh, otherwise refreshes them from the service first.
internal fun DeviceGroupRepository.deviceGroupResourceFlow(id: Int): Flow<Resource<List<DeviceGroup>>> = flow {
    emit(Resource.Loading())

    // One snapshot, null if the DAO flow completes empty, used only as stale data on the refresh
    // path.
    val cached = deviceGroupDao.getById(id).firstOrNull()

    if (!isCacheExpired()) {
        CachedForwardingFlow(
            deviceGroupDao.getById(id)
                .cachedDeviceGroupFlow()
        )
            .run { emitAll(this) }
        // Stops here so no fetch follows the cached stream.
        return@flow
    }

    emit(Resource.Loading(cached))

    when (val remote = valmevoService.fetchDeviceGroups()) {
        is ApiResponse.Success -> {
            clearAndSave(remote.data!!)
        }
        is ApiResponse.Failure.Error -> {
            // Either failure kind ends the flow without clearing stored groups.
            emit(Resource.Failure(remote.asError()))
            return@flow
        }
        is ApiResponse.Failure.Exception -> {
            emit(Resource.Failure(remote.asError()))
            return@flow
        }
    }

    deviceGroupDao.getById(id)
        .deviceGroupFlow()
        .forwardingFlow()
        .run { emitAll(this) }
}

// The stages of the chains above, on the by-id flows of this package.
private fun Flow<List<DeviceGroup>>.cachedDeviceGroupFlow() = DeviceGroupsCachedSuccessFlow(DeviceGroupsCachedNonNullFlow(this))

private fun Flow<List<DeviceGroup>>.deviceGroupFlow() = DeviceGroupsNonNullFlow(this)

private fun Flow<List<DeviceGroup>>.forwardingFlow() = DeviceGroupsSuccessFlow(this)
