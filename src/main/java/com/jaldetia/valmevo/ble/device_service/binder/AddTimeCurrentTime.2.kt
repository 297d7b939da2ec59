package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.normatec_go.NormatecGoDeviceManager

/**
 * Passes straight through to the manager's current-time query.
 */
suspend fun NormatecGoDeviceManager.addTimeCurrentTime() = getCurrentTime()
