package com.valmevo.ble.device_managers.normatec_go

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.nordicsemi.android.ble.data.Data

/**
 * Flow that transforms raw BLE Data to pairing code (String).
 * Converts byte array to hexadecimal string representation.
 */
class PairingCodeFlow(private val upstream: Flow<Data>) : Flow<String?> {
    /**
     * Nulls from missing payloads pass through unchanged; one value per upstream Data.
     */
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(PairingCodeCollector(collector))
    }
}
