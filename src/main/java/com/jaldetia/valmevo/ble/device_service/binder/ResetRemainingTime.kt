package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.valmevoX.ValmevoXDeviceManager

/**
 * Writes zero as the remaining time without reading the current value first.
 */
internal suspend fun ValmevoXDeviceManager.resetRemainingTime() {
    setRemainingTime(0)
}
