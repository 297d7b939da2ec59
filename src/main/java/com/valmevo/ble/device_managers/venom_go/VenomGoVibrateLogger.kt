/*
 * Writes a vibrate value to the debug log through Timber.
 */
package com.valmevo.ble.device_managers.venom_go

import timber.log.Timber

internal suspend fun logVenomGoVibrate(vibrate: Int) {
    Timber.d("notifications venom go vibrate:${vibrate}")
}
