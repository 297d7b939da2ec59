/*
 * Forwards every upstream value, null included, to BleNormatecState.fromInt and emits whatever
 * state that returns.
 */
package com.valmevo.ble.device_managers.normatec_elite

import com.valmevo.ble.device_managers.normatec.data.BleNormatecState
import kotlinx.coroutines.flow.FlowCollector

class StateEnumFlowMapCollector(
    private val collector: FlowCollector<BleNormatecState>
) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        collector.emit(BleNormatecState.fromInt(value))
    }
}
