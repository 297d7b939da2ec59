/*
 * Turns a flow of nullable device-group lists into plain lists by collecting the source through
 * OrderedFlowACollector, which drops nulls.
 */
package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.data.model.DeviceGroup

internal class OrderedFlowA(
    private val source: kotlinx.coroutines.flow.Flow<List<DeviceGroup>?>,
) : kotlinx.coroutines.flow.Flow<List<DeviceGroup>> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<List<DeviceGroup>>) {
        source.collect(OrderedFlowACollector(collector))
    }
}
