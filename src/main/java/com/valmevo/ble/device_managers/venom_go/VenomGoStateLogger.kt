/*
 * Debug-logs each received state code through Timber and can serve as a suspend (Int) -> Unit
 * callback.
 */
package com.valmevo.ble.device_managers.venom_go

import timber.log.Timber

internal class VenomGoStateLogger : suspend (Int) -> Unit {
    override suspend operator fun invoke(state: Int) {
        Timber.d("notifications venom go state:$state")
    }
}
