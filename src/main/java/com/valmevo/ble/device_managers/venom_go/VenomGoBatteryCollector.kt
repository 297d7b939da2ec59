/*
 * Converts each BLE Data item into an Int by applying toInt to its bytes, and emits 0 when the
 * payload is null.
 */
package com.valmevo.ble.device_managers.venom_go

import com.valmevo.ble.util.toInt

import kotlinx.coroutines.flow.FlowCollector

import no.nordicsemi.android.ble.data.Data

class VenomGoBatteryCollector<T>(private val collector: FlowCollector<Int>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val result = (value as Data).value?.toInt() ?: 0
        collector.emit(result)
    }
}
