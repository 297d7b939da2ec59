/*
 * Writes the fixed value 3600 through setTime; the minimum counterpart writes 600.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.normatec_elite.NormatecEliteDeviceManager

internal suspend fun setMaxTime(manager: NormatecEliteDeviceManager) {
    manager.setTime(3600)
}
