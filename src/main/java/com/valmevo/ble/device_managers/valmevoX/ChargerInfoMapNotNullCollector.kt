/*
 * Unwraps each BLE Data notification to its raw byte array and drops any notification whose value
 * is null instead of emitting it.
 */
package com.valmevo.ble.device_managers.valmevoX

import kotlinx.coroutines.flow.FlowCollector

import no.nordicsemi.android.ble.data.Data

class ChargerInfoMapNotNullCollector(private val collector: FlowCollector<ByteArray>) :
    FlowCollector<Data> {
    override suspend fun emit(value: Data) {
        value.value?.run { collector.emit(this) }
    }
}
