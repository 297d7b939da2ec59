/*
 * Exposes a cold Flow of BleNormatecError built from a nullable Int flow: each collection runs
 * upstream once, feeding every value through ErrorFlowMapFlowCollector.
 */
package com.valmevo.ble.device_managers.normatec_elite

import com.valmevo.ble.device_managers.normatec.data.BleNormatecError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ErrorFlowMapFlow(
    private val upstream: Flow<Int?>
) : Flow<BleNormatecError> {
    override suspend fun collect(collector: FlowCollector<BleNormatecError>) {
        upstream.collect(ErrorFlowMapFlowCollector(collector))
    }
}
