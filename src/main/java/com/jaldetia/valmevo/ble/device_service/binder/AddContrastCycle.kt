/*
 * Passes a fixed count of 1 to setRemainingContrastCycles on the device manager.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.valmevoX.ValmevoXDeviceManager

public suspend inline fun ValmevoXDeviceManager.addContrastCycle() {
    setRemainingContrastCycles(1)
}
