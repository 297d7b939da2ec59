/*
 * Passes the binder's default duration increment interval to the manager's add-or-subtract time
 * call as one suspending action.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.venom_go.VenomGoDeviceManager

internal class VenomGoServiceBinderAddTimeIncrement {

    suspend operator fun invoke(contextManager: VenomGoDeviceManager) {
        contextManager.addSubtractVenomTime(VenomGoServiceBinder.DEFAULT_DURATION_INCREMENT_INTERVAL)
    }

}
