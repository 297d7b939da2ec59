/*
 * Merges the notification streams of all given managers into one stream of per-device lists and
 * forwards it to the collector until that stream ends.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.core.BaseDeviceManager
import com.valmevo.ble.device_managers.normatec.NtDeviceManager
import com.valmevo.ble.device_managers.normatec.data.NtNotificationState

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow

import timber.log.Timber

internal suspend fun NtServiceBinder.collectNotificationFlows(
    collector: FlowCollector<List<NtNotificationState>>,
    list: List<BaseDeviceManager>
) {
    Timber.d("NT state list managers:$list")
    val flows = if (list.isNotEmpty()) {
        list.map { it as NtDeviceManager }.map {
            it.ntNotificationFlow
        }
    } else {
        // With no managers a single empty flow is combined, which completes without emitting, so
        // emitAll returns at once.
        listOf(emptyFlow())
    }.toTypedArray()
    collector.emitAll(NotificationCombineFlow(flows))
}
