/*
 * Suspends and returns the result of getNormatecTime on the given manager, the same call that
 * ReadingsTimeLookup makes.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.normatec.NtDeviceManager

internal class SubtractTimeCurrentTimeLookup {
    suspend operator fun invoke(manager: NtDeviceManager) = manager.getNormatecTime()
}
