package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.venom2.Venom2DeviceManager

/**
 * Returns getRemainingTime's value unchanged, in whatever units it reports.
 */
internal suspend fun Venom2DeviceManager.currentRemainingTime(): Int{
    return getRemainingTime()
}
