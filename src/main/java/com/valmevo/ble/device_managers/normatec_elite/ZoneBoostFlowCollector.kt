/*
 * Unwraps each emitted BLE Data value into an Int zone boost and forwards it downstream, emitting
 * 0 when conversion returns null.
 */
package com.valmevo.ble.device_managers.normatec_elite

import com.valmevo.ble.util.toInt
import kotlinx.coroutines.flow.FlowCollector
import no.nordicsemi.android.ble.data.Data

class ZoneBoostFlowCollector<T>(
    private val collector: FlowCollector<Int>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val data = (value as Data).value
        val zoneBoost = data.toInt() ?: 0
        collector.emit(zoneBoost)
    }
}
