/*
 * Writes the chosen vibration pattern. onVibrationSettingSet sends it through write, so only a
 * connected manager receives it.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.venom2.BleVenom2VibrationSetting
import com.valmevo.ble.device_managers.venom2.Venom2DeviceManager

internal suspend fun Venom2DeviceManager.setVibrationSettingAction(value: BleVenom2VibrationSetting) {
    setVibrationPattern(value)
}
