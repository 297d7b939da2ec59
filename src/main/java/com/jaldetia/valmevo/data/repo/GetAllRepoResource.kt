/*
 * Emits device groups to a collector as Resource states: an empty Loading, then either cached DAO
 * rows as Success, or a remote fetch that is saved and re-read from the DAO, or a Failure.
 */
package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.common.utils.asError
import com.jaldetia.valmevo.data.model.DeviceGroup
import com.skydoves.sandwich.ApiResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

internal suspend fun DeviceGroupRepository.getAllRepoResource(
    forceFetch: Boolean,
    collector: FlowCollector<Resource<List<DeviceGroup>>>
) {
    collector.emit(Resource.Loading(data = null))
    val local = deviceGroupDao.load().firstOrNull()
    // Only an empty cached list forces a fetch; a null local gives null?.isEmpty() == true, which
    // is false.
    if (forceFetch || isCacheExpired() || local?.isEmpty() == true) {
        collector.emit(Resource.Loading(data = local))
        // Request data from remote source
        when (val apiResponse = valmevoService.fetchDeviceGroups()) {
            is ApiResponse.Success -> {
                val responseBody = apiResponse.data!!
                clearAndSave(responseBody)
                collector.emitAll(deviceGroupDao.load().filterNotNull().map { Resource.Success(it) })
            }
            is ApiResponse.Failure.Error -> {
                // On failure no Success follows, so the cached list reaches the collector only
                // through the earlier Loading.
                collector.emit(Resource.Failure(apiResponse.asError()))
            }
            is ApiResponse.Failure.Exception -> {
                collector.emit(Resource.Failure(apiResponse.asError()))
            }
        }
    } else {
        collector.emitAll(deviceGroupDao.load().filterNotNull().map { Resource.Success(it) })
    }
}
