/*
 * Pairs the controller with the given MAC only when its stored pairing address matches one fixed
 * string.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.core.BaseDeviceManager
import com.valmevo.ble.device_managers.normatec_elite.NormatecEliteDeviceManager

internal suspend fun pairDeviceIfUnpaired(controllerDevice: BaseDeviceManager, mac: String) {
    (controllerDevice as NormatecEliteDeviceManager).apply {
        if (readPairingAddress() == "00-00-00-00-00-00-00-00") {
            pairDevice(mac)
        }
    }
}
