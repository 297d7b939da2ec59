/*
 * Forwards the first byte of each packet, unsigned and from 0 to 255, or 0 when there is no byte
 * to read.
 */
package com.valmevo.ble.device_managers.valmevoX

import kotlinx.coroutines.flow.FlowCollector

import no.nordicsemi.android.ble.data.Data

internal class CyclesFlowMapCollector(
    private val collector: FlowCollector<Int>
) : FlowCollector<Data> {
    override suspend fun emit(value: Data) {
        collector.emit(value.getIntValue(Data.FORMAT_UINT8, 0) ?: 0)
    }
}
