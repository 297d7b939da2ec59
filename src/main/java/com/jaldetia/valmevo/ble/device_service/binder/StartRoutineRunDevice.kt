/*
 * Suspending extension that sets the device state to RUN, with the same body as runDevice.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.normatec.NtDeviceManager
import com.valmevo.ble.device_managers.normatec.data.BleNormatecState

suspend fun NtDeviceManager.startRoutineRunDevice() {
    setDeviceState(BleNormatecState.RUN)
}
