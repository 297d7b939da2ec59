/*
 * Adapts a flow of integer codes into charger states: each collect call starts a fresh upstream
 * collection whose values pass through ChargerStateFlowCollector.
 */
package com.valmevo.ble.device_managers.normatec

import com.valmevo.ble.device_managers.normatec.data.BleNormatecChargerState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChargerStateFlow(
    private val upstream: Flow<Int>,
    private val receiver: BleNormatecChargerState.Companion
) : Flow<BleNormatecChargerState> {
    override suspend fun collect(collector: FlowCollector<BleNormatecChargerState>) =
        upstream.collect(ChargerStateFlowCollector(collector, receiver))
}
