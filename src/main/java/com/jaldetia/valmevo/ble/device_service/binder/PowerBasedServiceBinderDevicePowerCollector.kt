/*
 * Stores every received level in the binder's device power state and marks the device connected,
 * leaving the other fields as they were.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class PowerBasedServiceBinderDevicePowerCollector(
    private val binder: PowerBasedServiceBinder
) : FlowCollector<DevicePower.Level> {
    override suspend fun emit(value: DevicePower.Level) {
        binder._devicePower.update { it.copy(connected = true, level = value) }
    }
}
