/*
 * Writes the fixed value 600 through setTime; the maximum counterpart writes 3600.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.normatec_elite.NormatecEliteDeviceManager

internal suspend fun setMinTime(manager: NormatecEliteDeviceManager) {
    manager.setTime(600)
}
