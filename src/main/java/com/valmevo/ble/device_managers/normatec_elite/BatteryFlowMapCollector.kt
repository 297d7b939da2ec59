/*
 * Decodes each battery notification from its first byte as an unsigned value.
 */
package com.valmevo.ble.device_managers.normatec_elite

import kotlinx.coroutines.flow.FlowCollector
import no.nordicsemi.android.ble.data.Data

class BatteryFlowMapCollector(private val collector: FlowCollector<Int>) : FlowCollector<Data> {
    override suspend fun emit(value: Data) {
        // A byte 0xFF gives 255; a value too short to read yields null, which is emitted as 0.
        val intValue: Int = value.getIntValue(Data.FORMAT_UINT8, 0) ?: 0
        collector.emit(intValue)
    }
}
