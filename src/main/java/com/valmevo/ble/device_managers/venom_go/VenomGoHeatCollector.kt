/*
 * Reads the first byte of each Data item as an unsigned 8-bit value (0–255), and falls back to 0
 * when no value can be read.
 */
package com.valmevo.ble.device_managers.venom_go

import kotlinx.coroutines.flow.FlowCollector

import no.nordicsemi.android.ble.data.Data

class VenomGoHeatCollector<T>(private val collector: FlowCollector<Int>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val result = (value as Data).getIntValue(Data.FORMAT_UINT8, 0) ?: 0
        collector.emit(result)
    }
}
