package com.valmevo.ble.device_managers.valmevoX

import com.valmevo.ble.device_managers.valmevoX.data.BleValmevoXDeviceCurrentTemperatureOfModules
import com.valmevo.ble.device_managers.valmevoX.data.valmevoXDataToTemperature

import kotlinx.coroutines.flow.FlowCollector

import no.nordicsemi.android.ble.data.Data

internal class TemperatureFlowMapCollector(
    private val collector: FlowCollector<BleValmevoXDeviceCurrentTemperatureOfModules>
) : FlowCollector<Data> {
    /**
     * A null payload or null conversion result becomes all-zero readings, so this never emits null.
     */
    override suspend fun emit(value: Data) {
        collector.emit(
            value.value?.let { valmevoXDataToTemperature(it) }
                ?: BleValmevoXDeviceCurrentTemperatureOfModules(0, 0, 0, 0, 0)
        )
    }
}
