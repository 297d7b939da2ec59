package com.valmevo.ble.device_managers.valmevoX

import kotlinx.coroutines.flow.FlowCollector

class ChargerInfoMapNotNullIntCollector(private val collector: FlowCollector<Int>) :
    FlowCollector<ByteArray> {
    /**
     * Byte.toInt sign-extends, so 0xFF arrives as -1, not 255.
     */
    override suspend fun emit(value: ByteArray) {
        // First byte carries the charge source; empty frames are skipped
        value.getOrNull(0)?.toInt()?.run { collector.emit(this) }
    }
}
