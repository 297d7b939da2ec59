/*
 * Debug-logs each received time value through Timber and can serve as a suspend (Int) -> Unit
 * callback.
 */
package com.valmevo.ble.device_managers.venom_go

import timber.log.Timber

internal class VenomGoTimeLogger : suspend (Int) -> Unit {
    override suspend operator fun invoke(state: Int) {
        Timber.d("notifications venom go time:$state")
    }
}
