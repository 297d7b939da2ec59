/*
 * Turns vibration off on the Venom2 device, as one of the three resets queued before finishState
 * disconnects.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.venom2.BleVenom2VibrationSetting
import com.valmevo.ble.device_managers.venom2.Venom2DeviceManager

internal suspend fun Venom2DeviceManager.resetVibrationPatternAction() {
    setVibrationPattern(BleVenom2VibrationSetting.OFF)
}
