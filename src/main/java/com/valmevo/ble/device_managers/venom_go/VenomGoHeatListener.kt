/*
 * Logs each heat value it receives at debug level through Timber.
 */
package com.valmevo.ble.device_managers.venom_go

import timber.log.Timber

internal class VenomGoHeatListener() {
    suspend operator fun invoke(value: Int) {
        Timber.d("notifications venom go heat:${value}")
    }
}
