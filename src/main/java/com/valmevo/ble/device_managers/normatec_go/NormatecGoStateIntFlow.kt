/*
 * Adapts raw BLE packets into state integers by wrapping each downstream collector in a mapping
 * collector.
 */
package com.valmevo.ble.device_managers.normatec_go

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.nordicsemi.android.ble.data.Data

class NormatecGoStateIntFlow(
    private val upstream: Flow<Data>,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // Nothing is read until collected, and each collect call collects upstream again.
        upstream.collect(NormatecGoStateIntMapCollector(collector))
    }
}
