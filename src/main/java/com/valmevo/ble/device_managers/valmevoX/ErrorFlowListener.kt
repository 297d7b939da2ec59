/*
 * Logs each nullable Int it receives at debug level through Timber.
 */
package com.valmevo.ble.device_managers.valmevoX

import timber.log.Timber

internal class ErrorFlowListener : suspend (Int?) -> Unit {
    override suspend fun invoke(integer: Int?) {
        Timber.d("error int:$integer")
    }
}
