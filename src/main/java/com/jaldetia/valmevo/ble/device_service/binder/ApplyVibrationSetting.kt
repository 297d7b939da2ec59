/*
 * Forwards a vibration setting unchanged to the device manager, suspending until the manager's
 * call returns.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.venom_go.BleVenomVibrationSetting
import com.valmevo.ble.device_managers.venom_go.VenomGoDeviceManager

internal suspend fun applyVibrationSetting(manager: VenomGoDeviceManager,
                                           setting: BleVenomVibrationSetting) {
    manager.setVenomVibrationPattern(setting)
}
