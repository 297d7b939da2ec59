/*
 * Logs each error value it receives at debug level through Timber.
 */
package com.valmevo.ble.device_managers.venom_go

import timber.log.Timber

internal class VenomGoErrorListener() {
    suspend operator fun invoke(value: Int) {
        Timber.d("notifications venom go error:${value}")
    }
}
