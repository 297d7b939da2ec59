/*
 * Suspending helper that asks the manager to switch the device to the QUIT state.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.normatec.NtDeviceManager
import com.valmevo.ble.device_managers.normatec.data.BleNormatecState

suspend fun NtDeviceManager.setQuitState() {
    setDeviceState(BleNormatecState.QUIT)
}
