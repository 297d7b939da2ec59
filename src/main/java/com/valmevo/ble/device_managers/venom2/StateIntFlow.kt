/*
 * Decodes each BLE Data packet of the wrapped flow to an Int via StateIntFlowCollector; unreadable
 * packets become 0.
 */
package com.valmevo.ble.device_managers.venom2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import no.nordicsemi.android.ble.data.Data

class StateIntFlow(private val flow: Flow<Data>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        flow.collect(StateIntFlowCollector(collector))
    }
}
