/*
 * Reduces each emitted list of managers to its first element and forwards that element to the
 * wrapped collector.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.hypervolt.HypervoltDeviceManager
import kotlinx.coroutines.flow.FlowCollector

internal class FirstHypervoltManagerCollector(
    private val collector: FlowCollector<HypervoltDeviceManager>
) : FlowCollector<List<HypervoltDeviceManager>> {

    override suspend fun emit(value: List<HypervoltDeviceManager>) {
        // Empty lists are skipped without emitting anything.
        value.firstOrNull()?.let { deviceManager -> collector.emit(deviceManager) }
    }
}
