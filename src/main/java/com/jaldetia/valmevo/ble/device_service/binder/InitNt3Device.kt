/*
 * Suspending extension that passes the configuration unchanged to initNt3 and suspends for as long
 * as that call does.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.normatec.NtDeviceManager
import com.valmevo.ble.device_managers.normatec.data.BleNormatecConfiguration

suspend fun NtDeviceManager.initNt3Device(configuration: BleNormatecConfiguration) {
    initNt3(configuration)
}
