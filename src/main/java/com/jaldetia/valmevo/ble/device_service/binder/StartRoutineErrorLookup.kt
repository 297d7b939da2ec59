/*
 * Callable wrapper that suspends and returns the result of getNormatecDeviceError, called on
 * whichever manager is passed in.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.normatec.NtDeviceManager

internal class StartRoutineErrorLookup {
    suspend operator fun invoke(manager: NtDeviceManager) = manager.getNormatecDeviceError()
}
