/*
 * Maps each incoming Data packet to its first byte as an unsigned Int, emitting 0 when no value is
 * read.
 */
package com.valmevo.ble.device_managers.venom2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import no.nordicsemi.android.ble.data.Data

class ErrorCodeFlow(
    private val flow: Flow<Data>,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        flow.collect {
            // Unsigned format means 0xFF yields 255, not -1.
            collector.emit(value = it.getIntValue(Data.FORMAT_UINT8, 0) ?: 0)
        }
    }

}
