/*
 * Forwards the user's chosen zone count unchanged to the Elite manager's setAvailableZoneNumber.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.normatec_elite.NormatecEliteDeviceManager

internal suspend fun setUserSelectedNumZones(manager: NormatecEliteDeviceManager, numZones: Int) {
    manager.setAvailableZoneNumber(numZones)
}
