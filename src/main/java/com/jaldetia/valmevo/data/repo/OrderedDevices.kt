/*
 * Emits Loading, then streams the stored ordered devices as Success. When a refresh is forced or
 * the cache has expired, it first fetches the devices from the network and saves them. A failed
 * fetch ends the sequence with a single Failure instead of the stream.
 */
package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.common.utils.asError
import com.jaldetia.valmevo.data.model.Device
import com.skydoves.sandwich.ApiResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull

internal suspend fun DeviceRepository.emitOrderedDevices(
    collector: FlowCollector<Resource<List<Device>>>,
    forceFetch: Boolean
) {
    collector.emit(Resource.Loading())

    // Takes only the first snapshot, which is passed along with the refresh Loading below.
    val cachedDevices = deviceDao.loadOrdered().firstOrNull()

    // Serve the cache unless a refresh is forced or the cache has expired.
    if (!forceFetch && !isCacheExpired()) {
        collector.emitAll(SuccessFlow(NotNullFlow(deviceDao.loadOrdered())))
        return
    }

    collector.emit(Resource.Loading(cachedDevices))

    when (val response = valmevoService.fetchDevices()) {
        is ApiResponse.Success -> {
            val devices: List<Device> = response.data!!
            // The stream at the end reads from the database, so fetched devices reach the
            // collector only through this save.
            clearAndSave(devices)
        }

        is ApiResponse.Failure.Error -> {
            collector.emit(Resource.Failure(response.asError()))
            return
        }

        is ApiResponse.Failure.Exception -> {
            collector.emit(Resource.Failure(response.asError()))
            return
        }
    }

    // Suspends for as long as the query flow keeps emitting, and null snapshots are skipped.
    collector.emitAll(SuccessFlow(NotNullFlow(deviceDao.loadOrdered())))
}
