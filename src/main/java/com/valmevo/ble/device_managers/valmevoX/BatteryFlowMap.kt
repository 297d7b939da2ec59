/*
 * Adapts a flow of BLE Data packets into an Int flow by routing each downstream collector through
 * a BatteryFlowMapCollector.
 */
package com.valmevo.ble.device_managers.valmevoX

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import no.nordicsemi.android.ble.data.Data

internal class BatteryFlowMap(
    private val upstream: Flow<Data>
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        val batteryFlowCollector = BatteryFlowMapCollector(collector)
        upstream.collect(batteryFlowCollector)
    }
}
