/*
 * Decodes each Data payload into an integer and forwards it immediately to the wrapped collector.
 */
package com.valmevo.ble.device_managers.normatec

import com.valmevo.ble.util.toInt
import kotlinx.coroutines.flow.FlowCollector
import no.nordicsemi.android.ble.data.Data

class CurrentZoneValueFlowCollector(
    private val collector: FlowCollector<Int>
) : FlowCollector<Data> {
    override suspend fun emit(value: Data) {
        // When toInt returns null, 0 is sent instead, so downstream never sees a missing value.
        val charValue = value.value.toInt() ?: 0
        return collector.emit(charValue)
    }
}
