package com.valmevo.ble.device_managers.valmevoX

import kotlinx.coroutines.flow.FlowCollector

class ChargerInfoFilterCollector(
    private val collector: FlowCollector<ByteArray>
) : FlowCollector<ByteArray> {
    /**
     * Frames shorter than two bytes are dropped rather than throwing.
     */
    override suspend fun emit(value: ByteArray) {
        // Only frames whose second byte is zero are passed on
        if (value.getOrNull(1)?.toInt() == 0) {
            collector.emit(value)
        }
    }
}
