/*
 * Calls setNtGoDuration on the device manager with the fixed value 3600.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.normatec_go.NormatecGoDeviceManager

suspend fun NormatecGoDeviceManager.addTimeSetDuration() =
    setNtGoDuration(3600)
