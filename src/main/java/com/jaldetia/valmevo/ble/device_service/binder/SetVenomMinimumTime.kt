package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.venom_go.VenomGoDeviceManager

/**
 * Reset Venom's remaining time to the minimum set time
 */
internal suspend fun setVenomMinimumTime(manager: VenomGoDeviceManager) {
    // An absolute set, unlike subtractVenomIncrement, which sends a relative change.
    manager.setVenomRemainingTime(VenomGoServiceBinder.VENOM_MINIMUM_SET_TIME)
}
