/*
 * Holds one immutable snapshot of a Normatec Go's reported values; defaults are paused, pressure
 * 3, duration 15 minutes (900 seconds), no error.
 */
package com.valmevo.ble.device_managers.normatec_go

import java.util.concurrent.TimeUnit

data class NormatecGoNotificationState(
    val batteryLevel: Int = 0,
    val mac: String? = null,
    val state: BleNormatecState = BleNormatecState.PAUSE,
    val pressureLevel: Int = 3,
    val duration: Int = TimeUnit.MINUTES.toSeconds(15).toInt(),
    val error: BleNormatecError = BleNormatecError.NO_ERROR,
    val pairedDeviceAddress: String? = null,
)
