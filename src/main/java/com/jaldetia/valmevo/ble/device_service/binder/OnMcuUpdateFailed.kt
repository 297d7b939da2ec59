/*
 * Logs the localized message of an error that ended an MCU update flow, without rethrowing it.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.util.McuUpdateStatus
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal suspend fun logMcuUpdateFailure(collector: FlowCollector<McuUpdateStatus>, error: Throwable) {
    Timber.d("device firmware mcu update  failed ${error.localizedMessage}")
}
