/*
 * Emits the first byte of each packet as an unsigned value from 0 to 255.
 */
package com.valmevo.ble.device_managers.valmevoX

import kotlinx.coroutines.flow.FlowCollector

import no.nordicsemi.android.ble.data.Data

internal class BatteryFlowMapCollector(
    private val collector: FlowCollector<Int>
) : FlowCollector<Data> {
    override suspend fun emit(value: Data) {
        // If the packet is shorter than one byte, getIntValue gives null, and 0 is sent instead.
        val battery = value.getIntValue(Data.FORMAT_UINT8, 0) ?: 0
        collector.emit(battery)
    }
}
