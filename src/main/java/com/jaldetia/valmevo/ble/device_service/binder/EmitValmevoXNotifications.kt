package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.core.BaseDeviceManager
import com.valmevo.ble.device_managers.valmevoX.ValmevoXDeviceManager
import com.valmevo.ble.device_managers.valmevoX.data.ValmevoXDeviceNotificationState

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow

import timber.log.Timber

/**
 * Only the first ValmevoX manager in the list is followed. With none, the flow is empty and
 * nothing is emitted.
 */
internal suspend fun FlowCollector<ValmevoXDeviceNotificationState>.emitValmevoXNotifications(value: List<BaseDeviceManager>) {
    Timber.d("Device managers: $value")
    // Suspends until the chosen flow completes.
    emitAll(
        (value.firstOrNull { deviceManager -> deviceManager is ValmevoXDeviceManager } as? ValmevoXDeviceManager)
            ?.valmevoXDeviceNotificationFlow
            ?: emptyFlow()
    )
}
