package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.normatec_elite.NormatecEliteDeviceManager

/**
 * Returns getTime's value unchanged, identical to adjustTimeSubtractCurrentTime and addTimeCurrentTime.
 */
suspend fun NormatecEliteDeviceManager.adjustTimeAddCurrentTime(): Int? =
    this.getTime()
