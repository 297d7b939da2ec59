package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.normatec_elite.NormatecEliteDeviceManager

/**
 * Returns getTime's value unchanged, identical to adjustTimeCurrentTime1 and addTimeCurrentTime.
 */
suspend fun NormatecEliteDeviceManager.adjustTimeCurrentTime2(): Int? =
    this.getTime()
