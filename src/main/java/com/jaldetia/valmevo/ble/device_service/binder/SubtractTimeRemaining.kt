/*
 * Calls setRemainingTime with the negated interval constant from HxServiceBinder; if that constant
 * were 30, the argument would be -30.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.valmevoX.ValmevoXDeviceManager

internal class SubtractTimeRemaining {
    suspend operator fun invoke(manager: ValmevoXDeviceManager) {
        manager.setRemainingTime(-HxServiceBinder.HOT_COLD_DEFAULT_DURATION_INCREMENT_INTERVAL_SECONDS)
    }
}
