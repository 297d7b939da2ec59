package com.valmevo.ble.device_managers.normatec_go

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.nordicsemi.android.ble.data.Data

/**
 * Flow that transforms raw BLE Data to pressure level (Int).
 * Extracts formatted uint8 at offset 0.
 */
class PressureLevelFlow(private val upstream: Flow<Data>) : Flow<Int> {
    /**
     * Emits one level per upstream Data, in order; repeated values are not suppressed.
     */
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(PressureLevelCollector(collector))
    }
}
