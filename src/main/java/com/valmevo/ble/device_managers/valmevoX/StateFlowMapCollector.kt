/*
 * Decodes the unsigned first byte of each packet into a ValmevoXState through fromInt and emits
 * it.
 */
package com.valmevo.ble.device_managers.valmevoX

import com.valmevo.ble.device_managers.valmevoX.data.ValmevoXState

import kotlinx.coroutines.flow.FlowCollector

import no.nordicsemi.android.ble.data.Data

internal class StateFlowMapCollector(
    private val collector: FlowCollector<ValmevoXState?>
) : FlowCollector<Data> {

    override suspend fun emit(value: Data) {
        // A packet too short to read passes null to fromInt rather than 0, so this can emit null.
        val valmevoXState = ValmevoXState.fromInt(value.getIntValue(Data.FORMAT_UINT8, 0))
        collector.emit(valmevoXState)
    }

}
