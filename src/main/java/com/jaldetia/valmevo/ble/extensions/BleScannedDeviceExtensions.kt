/*
 * Picks a signal icon, numbered 0 to 3, from the scanned device's signal quality, from OUT up to
 * EXCELLENT; the when is exhaustive, so a new quality must get an icon here.
 */
package com.jaldetia.valmevo.ble.extensions

import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.ble.model.BleScannedDevice
import com.jaldetia.valmevo.ble.model.BleSignalQuality

val BleScannedDevice.signalIconResourceId: Int
    get() = with (signalStrength.quality) {
        when (this) {
            BleSignalQuality.OUT -> R.drawable.ic_bt_signal0
            BleSignalQuality.POOR -> R.drawable.ic_bt_signal1
            BleSignalQuality.GOOD -> R.drawable.ic_bt_signal2
            BleSignalQuality.EXCELLENT -> R.drawable.ic_bt_signal3
        }
    }
