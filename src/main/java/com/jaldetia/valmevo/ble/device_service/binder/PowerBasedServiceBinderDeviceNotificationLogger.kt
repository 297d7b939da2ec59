/*
 * Writes each device notification state to the debug log through Timber, using its string form.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.hypervolt.HypervoltNotificationState

import timber.log.Timber

internal suspend fun logDeviceNotification(state: HypervoltNotificationState) {
    Timber.d("Hypervolt notification: $state")
}
