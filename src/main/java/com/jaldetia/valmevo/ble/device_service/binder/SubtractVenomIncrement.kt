/*
 * Shortens the remaining time by one default increment by passing that interval negated to the
 * shared add/subtract call.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.venom_go.VenomGoDeviceManager

internal suspend fun subtractVenomIncrement(manager: VenomGoDeviceManager) {
    manager.addSubtractVenomTime(-VenomGoServiceBinder.DEFAULT_DURATION_INCREMENT_INTERVAL)
}
