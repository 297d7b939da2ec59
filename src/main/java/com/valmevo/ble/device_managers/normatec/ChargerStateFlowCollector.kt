/*
 * Receives each upstream integer, converts it through the companion's fromInt and forwards the
 * result downstream at once, one value in and one value out.
 */
package com.valmevo.ble.device_managers.normatec

import com.valmevo.ble.device_managers.normatec.data.BleNormatecChargerState
import kotlinx.coroutines.flow.FlowCollector

class ChargerStateFlowCollector(
    private val collector: FlowCollector<BleNormatecChargerState>,
    private val receiver: BleNormatecChargerState.Companion
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        return collector.emit(receiver.fromInt(value))
    }
}
