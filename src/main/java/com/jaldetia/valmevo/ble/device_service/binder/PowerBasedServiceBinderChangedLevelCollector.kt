/*
 * Forwards a power level to the wrapped collector only when it differs from the binder's current
 * device power level, so repeats of the current level are dropped.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import kotlinx.coroutines.flow.FlowCollector

class PowerBasedServiceBinderChangedLevelCollector(
    private val collector: FlowCollector<DevicePower.Level>,
    private val binder: PowerBasedServiceBinder
) : FlowCollector<DevicePower.Level> {
    override suspend fun emit(value: DevicePower.Level) {
        if (value != binder.devicePower.value.level) collector.emit(value)
    }
}
