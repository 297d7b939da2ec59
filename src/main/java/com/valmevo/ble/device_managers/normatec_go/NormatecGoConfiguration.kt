/*
 * Holds the session state, pressure level and duration for a device. The defaults give QUIT, level
 * 3 and 15 minutes.
 */
package com.valmevo.ble.device_managers.normatec_go

import java.util.concurrent.TimeUnit

data class NormatecGoConfiguration(
    val state: BleNormatecState = BleNormatecState.QUIT,
    val pressureLevel: Int = 3,
    val duration: Int = TimeUnit.MINUTES.toSeconds(15).toInt()
)
