/*
 * Runs a suspending block with the manager as receiver so callers can group manager calls; the
 * Venom2 version is file-private.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.valmevoX.ValmevoXDeviceManager
import com.valmevo.ble.device_managers.venom2.Venom2DeviceManager

internal suspend fun ValmevoXDeviceManager.writeAction(action: suspend ValmevoXDeviceManager.() -> Unit) {
    action()
}

private suspend fun Venom2DeviceManager.writeAction(action: suspend Venom2DeviceManager.() -> Unit) {
    action()
}
