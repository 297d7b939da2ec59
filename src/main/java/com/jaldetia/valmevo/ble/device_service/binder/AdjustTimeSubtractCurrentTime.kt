package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.normatec_elite.NormatecEliteDeviceManager

/**
 * Returns getTime's value unchanged, identical to adjustTimeAddCurrentTime and addTimeCurrentTime.
 */
suspend fun NormatecEliteDeviceManager.adjustTimeSubtractCurrentTime(): Int? =
    this.getTime()
