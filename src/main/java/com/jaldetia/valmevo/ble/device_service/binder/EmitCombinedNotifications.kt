/*
 * Forwards the latest notification state of every device manager as one list, each time any
 * manager emits.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.normatec_go.NormatecGoDeviceManager
import com.valmevo.ble.device_managers.normatec_go.NormatecGoNotificationState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow

internal suspend fun FlowCollector<List<NormatecGoNotificationState>>.emitCombinedNotifications(
    managers: List<NormatecGoDeviceManager>
) {
    emitAll(
        combine(if (managers.isNotEmpty()) {
            managers.map { deviceManager -> deviceManager.normatecGoNotificationFlow }
        } else {
            listOf(emptyFlow())
        }) { states -> states.asList() }
    )
}
