/*
 * Logs each battery value it receives at debug level through Timber.
 */
package com.valmevo.ble.device_managers.venom_go

import timber.log.Timber

internal class VenomGoBatteryListener() {
    suspend operator fun invoke(value: Int) {
        Timber.d("notifications venom go battery:${value}")
    }
}
