/*
 * Calls the manager's setRemainingContrastCycles with the fixed argument -1 each time it is
 * invoked.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.valmevoX.ValmevoXDeviceManager

internal class SubtractContrastCycle {
    suspend operator fun invoke(manager: ValmevoXDeviceManager) {
        manager.setRemainingContrastCycles(-1)
    }
}
