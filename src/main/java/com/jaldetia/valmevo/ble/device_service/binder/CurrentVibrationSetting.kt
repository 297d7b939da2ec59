/*
 * Reads the manager's vibration pattern as the current vibration setting, passing a null result
 * straight through.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.venom2.BleVenom2VibrationSetting
import com.valmevo.ble.device_managers.venom2.Venom2DeviceManager

internal suspend fun Venom2DeviceManager.currentVibrationSetting(): BleVenom2VibrationSetting? =
    getVibrationPattern()
