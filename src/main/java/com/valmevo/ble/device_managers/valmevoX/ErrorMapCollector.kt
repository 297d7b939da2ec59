/*
 * Converts each BLE Data payload, which may be null, to a nullable integer with the shared toInt
 * helper and emits it without filtering.
 */
package com.valmevo.ble.device_managers.valmevoX

import com.valmevo.ble.util.toInt

import kotlinx.coroutines.flow.FlowCollector

import no.nordicsemi.android.ble.data.Data

class ErrorMapCollector(private val collector: FlowCollector<Int?>) : FlowCollector<Data> {
    override suspend fun emit(value: Data) {
        collector.emit(value.value.toInt())
    }
}
