/*
 * Sends per-zone levels to the device together with the pulsing data read from the binder's view
 * data.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.normatec.NtDeviceManager

suspend fun NtDeviceManager.setZonePressureDataOnDevice(zoneData: List<Int>, binder: NtServiceBinder) {
    val zonePulsingData = binder.viewData.zonePulsingData
    setNt3CustomZoneLevels(zoneData, zonePulsingData)
}
