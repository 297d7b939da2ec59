/*
 * Sets pressure two ways: an internal helper on an Elite manager, or a NormatecGoServiceBinder
 * extension.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.normatec_elite.NormatecEliteDeviceManager

internal suspend fun setPressureLevel(manager: NormatecEliteDeviceManager, value: Int) {
    manager.setPressureLevel(value)
}

suspend fun NormatecGoServiceBinder.setPressureLevel(value: Int) {
    // Because of the safe call, this does nothing when there is no local controller device.
    getLocalControllerDevice()?.writePressure(value)
}
