/*
 * Wraps an upstream flow of successful group lists so each value reaches the caller through a
 * ForwardingCollector.
 */
package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.data.model.DeviceGroup
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CachedForwardingFlow(
    private val upstream: Flow<Resource.Success<List<DeviceGroup>>>
) : Flow<Resource.Success<List<DeviceGroup>>> {
    override suspend fun collect(collector: FlowCollector<Resource.Success<List<DeviceGroup>>>) {
        // Every collect re-collects upstream.
        upstream.collect(ForwardingCollector(collector))
    }
}
