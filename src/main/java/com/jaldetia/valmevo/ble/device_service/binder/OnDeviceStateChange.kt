/*
 * Passes a requested state straight to the device; the error handler calls the same setter with
 * idling.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.venom_go.BleVenomState
import com.valmevo.ble.device_managers.venom_go.VenomGoDeviceManager

internal suspend fun VenomGoDeviceManager.onDeviceStateChange(state: BleVenomState) {
    setVenomDeviceState(state)
}
