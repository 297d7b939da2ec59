/*
 * Read-only session settings with defaults: READY state, pressure level 3, 15 minutes stored as
 * 900 seconds, 5 zones, zoneBoosted 0.
 */
package com.valmevo.ble.device_managers.normatec_elite.data

import com.valmevo.ble.device_managers.normatec.data.BleNormatecState
import java.util.concurrent.TimeUnit

class NormatecEliteConfiguration constructor(
    val state: BleNormatecState = BleNormatecState.READY,
    val pressureLevel: Int = 3,
    val duration: Int = TimeUnit.MINUTES.toSeconds(15).toInt(),
    val zones: Int = 5,
    val zoneBoosted: Int = 0,
)
