/*
 * Merges the notification flows of the given Elite managers into one stream of state lists, in
 * manager order, and forwards it to the calling collector until the combined flow completes.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.normatec.data.NtNotificationState
import com.valmevo.ble.device_managers.normatec_elite.NormatecEliteDeviceManager

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.emitAll

internal suspend fun FlowCollector<List<NtNotificationState>>.flatMapLatestNotifications(
    managerList: List<NormatecEliteDeviceManager>
) {
    // Managers with a null notification flow are skipped, and an empty list falls back to one
    // empty flow, which completes without emitting.
    val flows =
        managerList.takeIf { it.isNotEmpty() }
            ?.mapNotNull { it.ntNotificationFlow }
            ?.toTypedArray<Flow<NtNotificationState>>() ?: arrayOf<Flow<NtNotificationState>>(emptyFlow())
    val combinedFlow = combine(*flows) { it.toList() }
    emitAll(combinedFlow)
}
