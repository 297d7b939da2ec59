/*
 * Suspends while the given manager disconnects its device.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.core.BaseDeviceManager

suspend fun disconnectDeviceJob(manager: BaseDeviceManager) {
    manager.disconnectDevice()
}
