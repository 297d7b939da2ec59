/*
 * Turns BLE Data packets into nullable Ints via StateFlowMapCollector; its Int? output matches
 * what StateEnumFlowMap accepts.
 */
package com.valmevo.ble.device_managers.normatec_elite

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.nordicsemi.android.ble.data.Data

class StateFlowMap(
    private val upstream: Flow<Data>
) : Flow<Int?> {
    override suspend fun collect(collector: FlowCollector<Int?>) {
        upstream.collect(StateFlowMapCollector(collector))
    }
}
