/*
 * Wraps the Venom2 manager's clearError call as a suspending binder helper.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.venom2.Venom2DeviceManager

internal suspend fun Venom2DeviceManager.clearDeviceError() {
    clearError()
}
