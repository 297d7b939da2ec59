/*
 * Logs each attachment value it receives at debug level through Timber.
 */
package com.valmevo.ble.device_managers.normatec

import timber.log.Timber

class NtSetNT3AttachmentListenerLambda : suspend (Int?) -> Unit {
    override suspend fun invoke(value: Int?) {
        Timber.d("NT: attachment changed " + value)
    }
}
