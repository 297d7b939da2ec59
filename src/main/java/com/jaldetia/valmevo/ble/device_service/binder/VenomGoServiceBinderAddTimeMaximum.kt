/*
 * Sets the device's remaining time to the binder's maximum set time through the manager as one
 * suspending call.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.venom_go.VenomGoDeviceManager

internal class VenomGoServiceBinderAddTimeMaximum {

    suspend operator fun invoke(contextManager: VenomGoDeviceManager) {
        contextManager.setVenomRemainingTime(VenomGoServiceBinder.VENOM_MAXIMUM_SET_TIME)
    }

}
