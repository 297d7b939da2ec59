/*
 * Sets the remaining time to the value fixed at construction, so each instance always sends that
 * time.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.venom_go.VenomGoDeviceManager

internal class VenomGoServiceBinderAddTimeSet(private val timeToSet: Int) {

    suspend operator fun invoke(contextManager: VenomGoDeviceManager) {
        contextManager.setVenomRemainingTime(timeToSet)
    }

}
