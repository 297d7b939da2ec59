package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.venom_go.VenomGoDeviceManager

/**
 * Set the VenomGo device to a certain time
 *
 * @param timeToSet The time to set the VenomGo device to
 */
internal suspend fun setVenomTimeTo(manager: VenomGoDeviceManager, timeToSet: Int) {
    // Same call as setVenomTime; both forward the value unchanged.
    manager.setVenomRemainingTime(timeToSet)
}
