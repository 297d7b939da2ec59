/*
 * Turns each BLE Data packet from the wrapped flow into an Int; the upstream flow is re-collected
 * each time this flow is collected.
 */
package com.valmevo.ble.device_managers.venom2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import no.nordicsemi.android.ble.data.Data

class BatteryValueFlow(
    private val flow: Flow<Data>,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        flow.collect {
            // The first byte is read unsigned, so 0xC8 gives 200, and a null reading becomes 0.
            collector.emit(value = it.getIntValue(Data.FORMAT_UINT8, 0) ?: 0)
        }
    }
}
