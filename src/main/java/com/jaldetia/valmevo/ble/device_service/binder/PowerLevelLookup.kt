/*
 * Callable wrapper that suspends and returns the result of getNormatecPowerLevel on the manager
 * passed in.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.normatec.NtDeviceManager

internal class PowerLevelLookup {
    suspend operator fun invoke(manager: NtDeviceManager) = manager.getNormatecPowerLevel()
}
