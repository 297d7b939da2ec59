/*
 * Reads the first byte of each Data packet as an unsigned Int, substituting 0 when the read
 * returns null.
 */
package com.valmevo.ble.device_managers.venom2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import no.nordicsemi.android.ble.data.Data

class HeatValueFlow(
    private val flow: Flow<Data>,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        flow
            .collect {
                // Because of that default, a missing byte looks the same as a real reading of 0.
                collector.emit(value = it.getIntValue(Data.FORMAT_UINT8, 0) ?: 0)
            }
    }
}
