/*
 * Wraps combine so a fixed array of device flows can be passed around as one Flow; nothing is
 * emitted until every flow has emitted once.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.normatec.data.NtNotificationState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

// Emits the latest notification state of every device as one list.
internal class NotificationCombineFlow(private val flowArray: Array<Flow<NtNotificationState>>) :
    Flow<List<NtNotificationState>> {
    override suspend fun collect(collector: FlowCollector<List<NtNotificationState>>) {
        combine(*flowArray) { it.asList() }.collect(collector)
    }
}
