/*
 * Relays each Success of device-group lists it receives to the wrapped downstream collector,
 * unchanged.
 */
package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.data.model.DeviceGroup
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes each Success on unchanged.
 */
internal class ForwardingCollector(
    private val downstream: FlowCollector<Resource.Success<List<DeviceGroup>>>,
) : FlowCollector<Resource.Success<List<DeviceGroup>>> {
    override suspend fun emit(value: Resource.Success<List<DeviceGroup>>) {
        // Exceptions thrown downstream propagate back to whoever emitted.
        downstream.emit(value)
    }
}
