/*
 * Maps a nullable Int flow to BleNormatecState values lazily; each collect runs upstream through a
 * fresh StateEnumFlowMapCollector.
 */
package com.valmevo.ble.device_managers.normatec_elite

import com.valmevo.ble.device_managers.normatec.data.BleNormatecState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StateEnumFlowMap(
    private val upstream: Flow<Int?>
) : Flow<BleNormatecState> {
    override suspend fun collect(collector: FlowCollector<BleNormatecState>) {
        upstream.collect(StateEnumFlowMapCollector(collector))
    }
}
