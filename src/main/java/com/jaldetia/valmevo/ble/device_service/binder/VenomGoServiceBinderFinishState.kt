/*
 * Sets the device state to idling through the manager as one suspending call; each invocation
 * sends that state.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.venom_go.BleVenomState
import com.valmevo.ble.device_managers.venom_go.VenomGoDeviceManager

internal class VenomGoServiceBinderFinishState {

    suspend operator fun invoke(contextManager: VenomGoDeviceManager) {
        contextManager.setVenomDeviceState(BleVenomState.IDLING)
    }

}
