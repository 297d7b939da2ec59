package com.valmevo.ble.device_managers.normatec_go

import com.valmevo.ble.util.toHex
import kotlinx.coroutines.flow.FlowCollector
import no.nordicsemi.android.ble.data.Data

/**
 * Transforms raw BLE Data to pairing code (String).
 * Converts byte array to hexadecimal string representation.
 */
class PairingCodeCollector(
    private val collector: FlowCollector<String?>
) : FlowCollector<Data> {
    /**
     * A null payload emits null rather than being skipped, so collectors must handle null.
     */
    override suspend fun emit(value: Data) {
        val s = value.value?.toHex()
        collector.emit(s)
    }
}
