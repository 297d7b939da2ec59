/*
 * Turns a flow of BLE Data packets into Int values; nothing is read until collected, and each
 * collect restarts upstream.
 */
package com.valmevo.ble.device_managers.normatec_elite

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.nordicsemi.android.ble.data.Data

class SessionTimeFlowMap(
    private val upstream: Flow<Data>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(SessionTimeFlowMapCollector(collector))
    }
}
