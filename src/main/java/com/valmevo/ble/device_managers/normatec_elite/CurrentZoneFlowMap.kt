/*
 * Each collect wraps the downstream collector in CurrentZoneFlowMapCollector, so every upstream
 * Data item reaches it as an Int.
 */
package com.valmevo.ble.device_managers.normatec_elite

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.nordicsemi.android.ble.data.Data

class CurrentZoneFlowMap(private val flow: Flow<Data>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        flow.collect(CurrentZoneFlowMapCollector(collector))
    }
}
