/*
 * Suspending extension that forwards the Normatec configuration straight to the manager's
 * initNormatec, adding no checks or steps.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.normatec.NtDeviceManager
import com.valmevo.ble.device_managers.normatec.data.BleNormatecConfiguration

suspend fun NtDeviceManager.initNormatecDevice(configuration: BleNormatecConfiguration) {
    initNormatec(configuration)
}
