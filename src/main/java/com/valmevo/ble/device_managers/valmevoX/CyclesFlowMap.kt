/*
 * Exposes a BLE Data flow as an Int flow: each collect wraps the downstream collector in a
 * CyclesFlowMapCollector and subscribes to upstream again.
 */
package com.valmevo.ble.device_managers.valmevoX

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import no.nordicsemi.android.ble.data.Data

internal class CyclesFlowMap(
    private val upstream: Flow<Data>
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        val cyclesFlowMapCollector = CyclesFlowMapCollector(collector)
        upstream.collect(cyclesFlowMapCollector)
    }
}
