/*
 * Converts each Hypervolt notification state into a device power level from its pressure value and
 * emits that level downstream, one level per notification.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.hypervolt.HypervoltNotificationState
import kotlinx.coroutines.flow.FlowCollector

internal class PressureLevelCollector(
    private val collector: FlowCollector<DevicePower.Level>
) : FlowCollector<HypervoltNotificationState> {

    override suspend fun emit(value: HypervoltNotificationState) {
        collector.emit(DevicePower.Level.fromValue(value.pressureLevel))
    }
}
