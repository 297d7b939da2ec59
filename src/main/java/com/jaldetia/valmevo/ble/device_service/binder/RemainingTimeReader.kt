/*
 * Suspending extension returning the remaining time that the device manager reads.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.valmevoX.ValmevoXDeviceManager

internal suspend fun ValmevoXDeviceManager.readRemainingTime(): Int {
    return readHXRemainingTime()
}
