/*
 * Passes a level downstream only when the binder's current level accepts it as a manual
 * progression target; other levels are dropped.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import kotlinx.coroutines.flow.FlowCollector

class PowerBasedServiceBinderValidLevelCollector(
    private val collector: FlowCollector<DevicePower.Level>,
    private val binder: PowerBasedServiceBinder
) : FlowCollector<DevicePower.Level> {
    override suspend fun emit(value: DevicePower.Level) {
        // The with(binder) call is needed because the check is an extension called in the binder's
        // scope.
        if (with(binder) { devicePower.value.level.isValidToProgressManuallyTo(value) }) collector.emit(value)
    }
}
