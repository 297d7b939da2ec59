/*
 * Second stage of the state pipeline: takes integers, such as those from NormatecGoStateIntFlow,
 * and yields BleNormatecState values by collecting upstream through NormatecGoStateMapCollector.
 */
package com.valmevo.ble.device_managers.normatec_go

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NormatecGoStateMapFlow(
    private val upstream: Flow<Int>,
    private val companion: BleNormatecState.Companion,
) : Flow<BleNormatecState> {
    override suspend fun collect(collector: FlowCollector<BleNormatecState>) {
        upstream.collect(NormatecGoStateMapCollector(collector, companion))
    }
}
