package com.valmevo.ble.device_managers.normatec_go

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.nordicsemi.android.ble.data.Data

/**
 * Flow that transforms raw BLE Data to error code (Int).
 * Extracts formatted uint8 at offset 0.
 */
class ErrorCodeFlow(private val upstream: Flow<Data>) : Flow<Int> {
    /**
     * Emits one code per upstream Data, in order, with nothing filtered out.
     */
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(ErrorCodeCollector(collector))
    }
}
