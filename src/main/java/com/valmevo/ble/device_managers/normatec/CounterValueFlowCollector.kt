/*
 * Converts each Data payload to an integer and emits it downstream in arrival order.
 */
package com.valmevo.ble.device_managers.normatec

import com.valmevo.ble.util.toInt
import kotlinx.coroutines.flow.FlowCollector
import no.nordicsemi.android.ble.data.Data

class CounterValueFlowCollector(
    private val collector: FlowCollector<Int>
) : FlowCollector<Data> {
    override suspend fun emit(value: Data) {
        // A null from toInt is emitted as 0, so it looks the same as a genuine zero reading.
        val charValue = value.value.toInt() ?: 0
        return collector.emit(charValue)
    }
}
