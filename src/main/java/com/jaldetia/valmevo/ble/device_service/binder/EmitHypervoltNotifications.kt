/*
 * Forwards every notification state from the given Hypervolt manager's notification flow into the
 * calling collector, suspending until that source flow completes.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.hypervolt.HypervoltDeviceManager
import com.valmevo.ble.device_managers.hypervolt.HypervoltNotificationState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun FlowCollector<HypervoltNotificationState>.emitHypervoltNotifications(
    manager: HypervoltDeviceManager
) {
    emitAll(manager.hypervoltNotificationFlow)
}
