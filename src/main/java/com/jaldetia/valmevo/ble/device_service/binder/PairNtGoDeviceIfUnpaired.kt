/*
 * Reads the controller's pairing address and asks it to pair with mac only when that address
 * equals the fixed literal below. The cast throws for a null or other manager type.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.core.BaseDeviceManager
import com.valmevo.ble.device_managers.normatec_go.NormatecGoDeviceManager

suspend fun NormatecGoServiceBinder.pairNtGoDeviceIfUnpaired(
    controllerDevice: BaseDeviceManager?,
    mac: String
) {
    val ntGoDevice = controllerDevice as NormatecGoDeviceManager
    val ntGoPairAddress = ntGoDevice.readPairingAddress()
    if (ntGoPairAddress == "00-00-00-00-00-00-00-00") {
        ntGoDevice.pairNtGoDevice(mac)
    }
}
