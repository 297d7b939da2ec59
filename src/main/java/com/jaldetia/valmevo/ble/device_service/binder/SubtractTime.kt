/*
 * Negates the binder's duration increment so the shared add-or-subtract call shortens time.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.venom2.Venom2DeviceManager

internal suspend fun Venom2DeviceManager.subtractTime() {
    addSubtractTime(-Venom2ServiceBinder.DURATION_INCREMENT_INTERVAL_SECONDS)
}
