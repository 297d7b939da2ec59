/*
 * Suspends while the given manager's reconnectDevice call runs, adding no logic.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.core.BaseDeviceManager

internal suspend inline fun reconnectDisconnectedDevice(manager: BaseDeviceManager) {
    manager.reconnectDevice()
}
