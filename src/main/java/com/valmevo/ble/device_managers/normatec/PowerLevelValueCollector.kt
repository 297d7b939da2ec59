/*
 * Converts each incoming Data payload into an integer and passes it on to the wrapped collector in
 * order.
 */
package com.valmevo.ble.device_managers.normatec

import com.valmevo.ble.util.toInt
import kotlinx.coroutines.flow.FlowCollector
import no.nordicsemi.android.ble.data.Data

class PowerLevelValueCollector(
    private val collector: FlowCollector<Int>
) : FlowCollector<Data> {
    override suspend fun emit(value: Data) {
        // A null from toInt is forwarded as 0, the same as a real zero.
        val charValue = value.value.toInt() ?: 0
        return collector.emit(charValue)
    }
}
