/*
 * Applies a zone boost through an internal helper that takes an Elite manager, or through an
 * extension on any NtDeviceManager. Each passes the zone index unchanged to setZoneBoost.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.normatec_elite.NormatecEliteDeviceManager
import com.valmevo.ble.device_managers.normatec.NtDeviceManager

internal suspend fun setZoneBoostOnDevice(
    manager: NormatecEliteDeviceManager,
    modifiedZone: Int
) {
    manager.setZoneBoost(modifiedZone)
}

suspend fun NtDeviceManager.setZoneBoostOnDevice(modifiedZone: Int) {
    setZoneBoost(modifiedZone)
}
