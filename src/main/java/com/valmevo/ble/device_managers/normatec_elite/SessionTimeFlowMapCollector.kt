/*
 * Converts each BLE Data payload's bytes to an Int through toInt, sending 0 downstream whenever
 * the conversion returns null.
 */
package com.valmevo.ble.device_managers.normatec_elite

import com.valmevo.ble.util.toInt
import kotlinx.coroutines.flow.FlowCollector
import no.nordicsemi.android.ble.data.Data

class SessionTimeFlowMapCollector(
    private val collector: FlowCollector<Int>
) : FlowCollector<Data> {
    override suspend fun emit(value: Data) {
        collector.emit(value.value.toInt() ?: 0)
    }
}
