/*
 * Suspending extension returning the remaining cycle count that the device manager reads.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.valmevoX.ValmevoXDeviceManager

internal suspend fun ValmevoXDeviceManager.readRemainingCycles(): Int {
    return readRemainingHXCycles()
}
