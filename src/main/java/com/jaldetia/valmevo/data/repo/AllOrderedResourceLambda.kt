/*
 * Builds the Resource stream for ordered device groups: Loading first, then a network refresh when
 * forced or when the cache has expired, then the cached groups as Success. A failed refresh ends
 * the stream with Failure. The DAO, network service and save all come from the given repository.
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

/**
 * Emits loading, refreshes the groups from the network when forced or when the cache
 * has expired, then streams the cached groups.
 */
class AllOrderedResourceLambda(
    private val repository: DeviceGroupRepository,
    private val forceFetch: Boolean,
) {

    suspend fun invoke(collector: FlowCollector<Resource<List<DeviceGroup>>>) {

        collector.emit(Resource.Loading())

        // firstOrNull reads one snapshot and stops collecting, so oldData is the cache as it stood
        // before any refresh. It is null if the flow ends without emitting.
        val oldData = repository.deviceGroupDao.loadOrdered().firstOrNull()

        if (forceFetch || repository.isCacheExpired()) {

            // The second Loading carries the stale groups so they can be shown while the fetch
            // runs. When no refresh is needed, only the bare Loading above is sent.
            collector.emit(Resource.Loading(oldData))

            repository.valmevoService.fetchDeviceGroups().let { response ->
                when (response) {
                    is ApiResponse.Success -> {
                        // The save runs before the cached stream below is collected.
                        repository.clearAndSave(response.data)
                    }
                    is ApiResponse.Failure.Error -> {
                        collector.emit(Resource.Failure(response.asError()))
                        // Returning here skips the cache stream, so after an error the collector
                        // sees only Loading, Loading(oldData) and Failure.
                        return
                    }
                    is ApiResponse.Failure.Exception -> {
                        collector.emit(Resource.Failure(response.asError()))
                        return
                    }
                }
            }
        }

        //fetch data from cache

        collector.emitAll(repository.deviceGroupDao.loadOrdered()
            .filterNotNull()
            .map {
                // emitAll keeps collecting the DAO flow, so invoke stays suspended while it emits.
                // Null snapshots were dropped above, so each Success holds a list.
                Resource.Success(it)
            }
        )
    }
}
