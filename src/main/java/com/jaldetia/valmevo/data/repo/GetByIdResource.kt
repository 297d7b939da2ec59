/*
 * Streams one device as Resource states: Loading first, then an optional network refresh saved
 * into the local store, then Success for stored values. An API error or exception ends the flow
 * after a single Failure.
 */
package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.common.utils.asError
import com.jaldetia.valmevo.data.model.Device
import com.skydoves.sandwich.ApiResponse
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

fun DeviceRepository.getByIdResource(
    deviceId: Int,
    forceFetch: Boolean,
) = flow<Resource<Device>> {
    emit(Resource.Loading())

    // A one-off snapshot that is null when the device is not stored yet; it rides along as Loading
    // data during the refresh.
    val cachedDevice = deviceDao.getById(deviceId).firstOrNull()

    // Only hit the network when forced or when the local cache is stale
    if (forceFetch || isCacheExpired()) {
        emit(Resource.Loading(data = cachedDevice))

        when (val response = valmevoService.getDeviceById(deviceId)) {
            is ApiResponse.Success -> {
                val device = response.data!!
                deviceDao.saveOneDevice(device)
            }
            is ApiResponse.Failure.Error -> {
                emit(Resource.Failure(response.asError()))
                return@flow
            }
            is ApiResponse.Failure.Exception -> {
                emit(Resource.Failure(response.asError()))
                return@flow
            }
        }
    }

    // Null values are filtered out, so Success waits until the row exists; each non-null value the
    // DAO flow emits becomes a Success.
    deviceDao.getById(deviceId)
        .filterNotNull()
        .map { Resource.Success(it) }
        .also { emitAll(it) }
}
