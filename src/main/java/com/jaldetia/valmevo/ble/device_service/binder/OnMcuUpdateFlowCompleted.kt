/*
 * Logs that an MCU update flow has ended, on both normal and failed completion.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.util.McuUpdateStatus
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal suspend fun logMcuUpdateCompleted(
    collector: FlowCollector<McuUpdateStatus>,
    error: Throwable?
) {
    Timber.d("device firmware mcu update  flow completed")
}
