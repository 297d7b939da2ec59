package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.common.utils.asError
import com.jaldetia.valmevo.data.model.Device
import com.skydoves.sandwich.ApiResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull

/**
 * Emits loading state, then either the cached devices (when the cache is still valid and no
 * fetch is forced) or fetches devices from the network, stores them and emits the stored ones.
 */
internal suspend fun DeviceRepository.emitById(
    collector: FlowCollector<Resource<List<Device>>>,
    ids: List<Int>,
    forceFetch: Boolean,
) {
    // Loading is emitted before any database read.
    collector.emit(Resource.Loading())

    // First snapshot only, attached to Loading below; may be null.
    val cached = deviceDao.loadById(ids).firstOrNull()
    val shouldFetch = forceFetch || isCacheExpired()
    if (!shouldFetch) {
        // emitAll keeps forwarding query updates until the query flow completes.
        val cachedFlow = CachedSuccessFlow(CachedNonNullFlow(deviceDao.loadById(ids)))
        collector.emitAll(cachedFlow)
        return
    }

    collector.emit(Resource.Loading(cached))
    val response = valmevoService.fetchDevices()
    // Both failure kinds emit Failure and stop without querying stored devices.
    when (response) {
        is ApiResponse.Success -> clearAndSave(response.data!!)
        is ApiResponse.Failure.Error -> {
            collector.emit(Resource.Failure(response.asError()))
            return
        }
        is ApiResponse.Failure.Exception -> {
            collector.emit(Resource.Failure(response.asError()))
            return
        }
    }

    // Reached only after clearAndSave, so this query sees the fetched devices.
    val devicesFlow = DevicesSuccessFlow(DevicesNonNullFlow(deviceDao.loadById(ids)))
    collector.emitAll(devicesFlow)
}
