/*
 * Turns each device list the source emits into one Resource.Success, empty lists included.
 */
package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.data.model.Device
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Wrap in Resource.Success
internal class DevicesSuccessFlow(
    private val source: Flow<List<Device>>,
) : Flow<Resource.Success<List<Device>>> {
    override suspend fun collect(collector: FlowCollector<Resource.Success<List<Device>>>) {
        // Collects source directly in the caller's coroutine, with no buffering.
        source.collect(DevicesSuccessCollector(collector))
    }
}
