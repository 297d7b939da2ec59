/*
 * Reads byte 0 of each Data packet as an unsigned 8-bit int and emits it; a null read emits 0.
 */
package com.valmevo.ble.device_managers.venom2

import kotlinx.coroutines.flow.FlowCollector

import no.nordicsemi.android.ble.data.Data

class VibrateValueFlowCollector(private val collector: FlowCollector<Int>): FlowCollector<Data> {
    override suspend fun emit(value: Data) {
        
        return collector.emit((value.getIntValue(Data.FORMAT_UINT8, 0) ?: 0))
    }
}
