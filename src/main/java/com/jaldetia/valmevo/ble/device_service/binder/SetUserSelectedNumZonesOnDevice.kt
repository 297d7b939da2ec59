/*
 * Suspending extension that forwards the chosen zone count unchecked to
 * setNormatecAvailableZoneNumber.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.normatec.NtDeviceManager

suspend fun NtDeviceManager.setUserSelectedNumZonesOnDevice(numZones: Int) {
    setNormatecAvailableZoneNumber(numZones)
}
