/*
 * Combines every manager's notification flow into one flow of lists, one state per manager in list
 * order, emitted once each flow has emitted.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.venom_go.VenomGoDeviceManager
import com.valmevo.ble.device_managers.venom_go.VenomGoNotificationState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow

internal suspend fun FlowCollector<List<VenomGoNotificationState>>.collectDeviceNotifications(managers: List<VenomGoDeviceManager>) {
    // With no managers, one empty flow makes the combined flow finish without emitting.
    val flows = if (managers.isEmpty()) listOf(emptyFlow()) else managers.map {
        it.venomGoNotificationFlow
    }
    emitAll(combine(flows) { it.asList() })
}
