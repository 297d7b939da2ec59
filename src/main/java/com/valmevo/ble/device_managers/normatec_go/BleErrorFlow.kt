package com.valmevo.ble.device_managers.normatec_go

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that transforms raw error code (Int) to typed error (BleNormatecError).
 */
class BleErrorFlow(private val upstream: Flow<Int>, private val companion: BleNormatecError.Companion): Flow<BleNormatecError> {
    /**
     * Every collection of this flow uses the companion given at construction.
     */
    override suspend fun collect(collector: FlowCollector<BleNormatecError>) {
        upstream.collect(BleErrorCollector(collector, companion))
    }
}
