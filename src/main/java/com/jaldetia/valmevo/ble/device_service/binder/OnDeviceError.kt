/*
 * Responds to a device error only by setting the device's state back to idling.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.venom_go.BleVenomState
import com.valmevo.ble.device_managers.venom_go.VenomGoDeviceManager

internal suspend fun VenomGoDeviceManager.onDeviceError() {
    setVenomDeviceState(BleVenomState.IDLING)
}
