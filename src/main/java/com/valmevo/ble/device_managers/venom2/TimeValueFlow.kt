/*
 * Exposes a flow of BLE Data packets as a flow of Int, decoding each packet through
 * TimeValueFlowCollector when collected.
 */
package com.valmevo.ble.device_managers.venom2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import no.nordicsemi.android.ble.data.Data

class TimeValueFlow(private val flow: Flow<Data>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        flow.collect(TimeValueFlowCollector(collector))
    }
}
