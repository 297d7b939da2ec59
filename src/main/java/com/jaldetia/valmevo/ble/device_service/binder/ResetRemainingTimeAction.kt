/*
 * Writes the default remaining time of 900 seconds (15 minutes) back to the device.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.venom2.Venom2DeviceManager

internal suspend fun Venom2DeviceManager.resetRemainingTimeAction() {
    setRemainingTime(DURATION_DEFAULT_TOTAL_TIME_SECONDS)
}
