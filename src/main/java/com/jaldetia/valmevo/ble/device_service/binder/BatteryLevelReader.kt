/*
 * Suspending extension returning the battery level that ValmevoXDeviceManager reads.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.valmevoX.ValmevoXDeviceManager

internal suspend fun ValmevoXDeviceManager.readBatteryLevel(): Int {
    return readHXBatteryLevel()
}
