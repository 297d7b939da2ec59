/*
 * Forwards a heat-level request to one of two device managers, suspending on that manager's own
 * setter.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.venom2.BleVenom2HeatSetting
import com.valmevo.ble.device_managers.venom2.Venom2DeviceManager
import com.valmevo.ble.device_managers.venom_go.VenomGoDeviceManager

internal suspend fun Venom2DeviceManager.applyHeatLevel(setting: BleVenom2HeatSetting) {
    setHeatLevel(setting)
}

/**
 * The Go variant passes a raw integer through unchanged.
 */
internal suspend fun applyHeatLevel(manager: VenomGoDeviceManager, value: Int) {
    manager.setVenomHeatLevel(value)
}
