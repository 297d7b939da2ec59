/*
 * Writes a configuration's duration as the device's remaining time, then its heat level,
 * suspending on each write in turn.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.venom_go.VenomGoConfiguration
import com.valmevo.ble.device_managers.venom_go.VenomGoDeviceManager

internal suspend fun VenomGoDeviceManager.initDevice(configuration: VenomGoConfiguration) {
    setVenomRemainingTime(configuration.duration)
    setVenomHeatLevel(configuration.heatLevel)
}
