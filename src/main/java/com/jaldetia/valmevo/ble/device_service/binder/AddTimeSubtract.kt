/*
 * Calls subtractAddTime on the device manager, passing the binder's default duration increment
 * interval.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.normatec_go.NormatecGoDeviceManager

suspend fun NormatecGoDeviceManager.addTimeSubtract() =
    subtractAddTime(NormatecGoServiceBinder.DEFAULT_DURATION_INCREMENT_INTERVAL)
