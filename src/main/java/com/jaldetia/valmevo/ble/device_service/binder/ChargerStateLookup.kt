/*
 * Callable wrapper that suspends and returns the result of getNormatecChargerState on the given
 * manager.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.normatec.NtDeviceManager

internal class ChargerStateLookup {
    suspend operator fun invoke(manager: NtDeviceManager) = manager.getNormatecChargerState()
}
