/*
 * Sends custom per-zone levels to an Elite manager, pairing the caller's zone list with the
 * pulsing settings in the binder's state.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.normatec_elite.NormatecEliteDeviceManager

internal suspend fun setZonePressureData(
    manager: NormatecEliteDeviceManager,
    zoneData: List<Int>,
    binder: NormatecEliteServiceBinder
) {
    // Pulsing data is read at call time.
    val zonePulsingData = binder._state.value.zonePulsingData
    manager.setCustomZoneLevels(zoneData, zonePulsingData)
}
