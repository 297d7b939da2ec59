/*
 * Suspending binder helper that only calls the Venom2 manager's startDevice.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.venom2.Venom2DeviceManager

internal suspend fun Venom2DeviceManager.startDeviceRoutine() {
    startDevice()
}
