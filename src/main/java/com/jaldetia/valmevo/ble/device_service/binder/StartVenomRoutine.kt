/*
 * Switches the device to RUNNING without resending time, heat or vibration, which the restart path
 * does.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.venom_go.BleVenomState
import com.valmevo.ble.device_managers.venom_go.VenomGoDeviceManager

internal suspend fun startVenomRoutine(manager: VenomGoDeviceManager) {
    manager.setVenomDeviceState(BleVenomState.RUNNING)
}
