package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.valmevoX.ValmevoXDeviceManager

/**
 * Runs the block once with this manager as receiver, and any exception reaches the caller.
 */
internal suspend fun ValmevoXDeviceManager.writeAction(action: suspend ValmevoXDeviceManager.() -> Unit) {
    action()
}
