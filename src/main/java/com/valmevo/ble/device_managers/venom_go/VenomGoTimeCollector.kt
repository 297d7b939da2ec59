/*
 * Converts raw notification Data into an Int time value using the byte-array toInt helper from the
 * util package.
 */
package com.valmevo.ble.device_managers.venom_go

import com.valmevo.ble.util.toInt
import kotlinx.coroutines.flow.FlowCollector
import no.nordicsemi.android.ble.data.Data

class VenomGoTimeCollector(private val collector: FlowCollector<Int>) : FlowCollector<Data> {
    override suspend fun emit(value: Data) {
        // Data whose byte array is null is forwarded as 0.
        collector.emit(value.value?.toInt() ?: 0)
    }
}
