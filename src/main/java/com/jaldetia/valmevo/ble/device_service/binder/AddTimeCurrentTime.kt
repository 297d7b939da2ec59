/*
 * Exposes each device manager's current session time under one shared extension name, delegating
 * to that manager's own getter.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.normatec_elite.NormatecEliteDeviceManager
import com.valmevo.ble.device_managers.normatec_go.NormatecGoDeviceManager

suspend fun NormatecEliteDeviceManager.addTimeCurrentTime(): Int? =
    this.getTime()

suspend fun NormatecGoDeviceManager.addTimeCurrentTime() = getCurrentTime()
