/*
 * Passes a new heat level straight to the device, unchecked.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.venom_go.VenomGoDeviceManager

internal suspend fun VenomGoDeviceManager.onDeviceHeatChange(newHeat: Int) {
    setVenomHeatLevel(newHeat)
}
