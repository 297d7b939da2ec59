package com.valmevo.ble.device_managers.normatec_go

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.nordicsemi.android.ble.data.Data

/**
 * Flow that transforms raw BLE Data to battery level (Int).
 */
class BatteryLevelFlow(private val upstream: Flow<Data>) : Flow<Int> {
    /**
     * Emits one Int per upstream Data, in order; nothing is dropped or buffered.
     */
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(BatteryLevelCollector(collector))
    }
}
