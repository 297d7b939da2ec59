/*
 * Turns device-group lists into Resource.Success values by collecting the source through
 * OrderedFlowBCollector, one Success per list, in source order.
 */
package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.data.model.DeviceGroup

internal class OrderedFlowB(
    private val source: kotlinx.coroutines.flow.Flow<List<DeviceGroup>>,
) : kotlinx.coroutines.flow.Flow<Resource.Success<List<DeviceGroup>>> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Resource.Success<List<DeviceGroup>>>) {
        source.collect(OrderedFlowBCollector(collector))
    }
}
