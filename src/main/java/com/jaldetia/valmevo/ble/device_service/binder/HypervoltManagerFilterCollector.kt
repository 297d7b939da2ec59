/*
 * Narrows each emitted list of device managers to the Hypervolt managers in it, keeping their
 * order, and forwards that list downstream.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.core.BaseDeviceManager
import com.valmevo.ble.device_managers.hypervolt.HypervoltDeviceManager
import kotlinx.coroutines.flow.FlowCollector

internal class HypervoltManagerFilterCollector(
    private val collector: FlowCollector<List<HypervoltDeviceManager>>
) : FlowCollector<List<BaseDeviceManager>> {

    override suspend fun emit(value: List<BaseDeviceManager>) {
        val hypervoltManagers = value.mapNotNull { deviceManager ->
            deviceManager as? HypervoltDeviceManager
        }

        // This emits even when nothing matched, so downstream receives an empty list.
        collector.emit(hypervoltManagers)
    }
}
