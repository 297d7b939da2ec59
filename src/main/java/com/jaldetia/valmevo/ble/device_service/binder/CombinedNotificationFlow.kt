/*
 * Merges an array of notification-state flows into one flow of lists using the coroutines
 * library's internal combine routine. Each list holds the latest state from every source, in array
 * order. The file-level suppression is what lets this module call that internal function.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.normatec.data.NtNotificationState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

class CombinedNotificationFlow(
    private val flowArray: Array<Flow<NtNotificationState>>
) : Flow<List<NtNotificationState>> {

    override suspend fun collect(collector: FlowCollector<List<NtNotificationState>>) {
        // With combine semantics, nothing is emitted until every source flow has produced at least
        // one value.
        collector.combineInternal(
            flowArray,
            { arrayOfNulls<NtNotificationState>(flowArray.size) },
            { os: Array<NtNotificationState> ->
                emit(os.asList())
            },
        )
    }

}
