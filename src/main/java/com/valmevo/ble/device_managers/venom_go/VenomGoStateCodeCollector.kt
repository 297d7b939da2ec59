/*
 * Adapts an Int collector so it can receive raw notification Data, forwarding the first byte read
 * as unsigned.
 */
package com.valmevo.ble.device_managers.venom_go

import kotlinx.coroutines.flow.FlowCollector
import no.nordicsemi.android.ble.data.Data

class VenomGoStateCodeCollector(private val collector: FlowCollector<Int>) : FlowCollector<Data> {
    override suspend fun emit(value: Data) {
        // A null reading from getIntValue is forwarded as 0.
        collector.emit(value.getIntValue(Data.FORMAT_UINT8, 0) ?: 0)
    }
}
