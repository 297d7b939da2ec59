/*
 * Puts the device into the IDLING state through the manager and suspends until that call
 * completes.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.venom_go.BleVenomState
import com.valmevo.ble.device_managers.venom_go.VenomGoDeviceManager

internal suspend fun setVenomIdle(manager: VenomGoDeviceManager) {
    manager.setVenomDeviceState(BleVenomState.IDLING)
}
