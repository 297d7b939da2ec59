/*
 * Makes the same single disconnectDevice call on the given manager as disconnectDeviceJob.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.core.BaseDeviceManager

suspend fun disconnectDevicesJob(manager: BaseDeviceManager) {
    manager.disconnectDevice()
}
