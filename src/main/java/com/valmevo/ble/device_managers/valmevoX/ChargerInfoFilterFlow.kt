/*
 * Wraps a byte-frame flow so that each collection passes the frames through
 * ChargerInfoFilterCollector before they reach the downstream collector.
 */
package com.valmevo.ble.device_managers.valmevoX

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChargerInfoFilterFlow(private val flow: Flow<ByteArray>) : Flow<ByteArray> {
    override suspend fun collect(collector: FlowCollector<ByteArray>) {
        flow.collect(ChargerInfoFilterCollector(collector))
    }
}
