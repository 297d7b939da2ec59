/*
 * Each collect call subscribes to the source anew, wrapping the downstream collector in a
 * TemperatureFlowMapCollector; nothing is read from the source until this flow is collected.
 */
package com.valmevo.ble.device_managers.valmevoX

import com.valmevo.ble.device_managers.valmevoX.data.BleValmevoXDeviceCurrentTemperatureOfModules
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.nordicsemi.android.ble.data.Data

/**
 * Maps every upstream value to the current temperatures of the modules.
 */
class TemperatureFlowMap(
    private val source: Flow<Data>,
) : Flow<BleValmevoXDeviceCurrentTemperatureOfModules> {
    override suspend fun collect(collector: FlowCollector<BleValmevoXDeviceCurrentTemperatureOfModules>) {
        source.collect(TemperatureFlowMapCollector(collector))
    }
}
