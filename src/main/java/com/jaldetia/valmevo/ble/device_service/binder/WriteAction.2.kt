package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.venom2.Venom2DeviceManager

/**
 * Runs the block with this manager as receiver; its exceptions reach the caller.
 */
private suspend fun Venom2DeviceManager.writeAction(action: suspend Venom2DeviceManager.() -> Unit) {
    action()
}
