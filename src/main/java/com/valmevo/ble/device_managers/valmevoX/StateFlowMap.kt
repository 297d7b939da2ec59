/*
 * Wraps a BLE Data flow as a flow of nullable ValmevoXState values; each collect makes a fresh
 * StateFlowMapCollector and collects upstream through it, one conversion per packet.
 */
package com.valmevo.ble.device_managers.valmevoX

import com.valmevo.ble.device_managers.valmevoX.data.ValmevoXState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import no.nordicsemi.android.ble.data.Data

internal class StateFlowMap(
    private val upstream: Flow<Data>
) : Flow<ValmevoXState?> {

    override suspend fun collect(collector: FlowCollector<ValmevoXState?>) {
        val stateFlowCollector = StateFlowMapCollector(collector)
        upstream.collect(stateFlowCollector)
    }
}
