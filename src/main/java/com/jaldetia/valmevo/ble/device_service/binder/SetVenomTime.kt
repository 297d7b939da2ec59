/*
 * Passes the given time unchanged to the manager as the device's remaining time.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.venom_go.VenomGoDeviceManager

internal suspend fun setVenomTime(manager: VenomGoDeviceManager, actualTime: Int) {
    manager.setVenomRemainingTime(actualTime)
}
