package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.normatec_elite.NormatecEliteDeviceManager

/**
 * Returns getTime's value unchanged, identical to adjustTimeCurrentTime2 and addTimeCurrentTime.
 */
suspend fun NormatecEliteDeviceManager.adjustTimeCurrentTime1(): Int? =
    this.getTime()
