/*
 * Exposes a flow of nullable device-group lists as non-null lists; OrderedFlowCCollector does the
 * collecting and skips every null emission.
 */
package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.data.model.DeviceGroup

internal class OrderedFlowC(
    private val source: kotlinx.coroutines.flow.Flow<List<DeviceGroup>?>,
) : kotlinx.coroutines.flow.Flow<List<DeviceGroup>> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<List<DeviceGroup>>) {
        source.collect(OrderedFlowCCollector(collector))
    }
}
