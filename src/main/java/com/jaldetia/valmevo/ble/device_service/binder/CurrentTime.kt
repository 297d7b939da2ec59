/*
 * Returns an Elite device manager's getTime value, possibly null, as currentTime; subtractTime
 * reads it.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.normatec_elite.NormatecEliteDeviceManager

internal suspend fun NormatecEliteDeviceManager.currentTime(): Int? = getTime()
