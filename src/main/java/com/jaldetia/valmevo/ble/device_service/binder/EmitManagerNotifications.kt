/*
 * Relays notifications from the first Venom2DeviceManager in a list of managers into the calling
 * flow collector.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.core.BaseDeviceManager
import com.valmevo.ble.device_managers.venom2.Venom2DeviceManager
import com.valmevo.ble.device_managers.venom2.Venom2NotificationState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow

internal suspend fun FlowCollector<Venom2NotificationState>.emitManagerNotifications(managers: List<BaseDeviceManager?>) =
    emitAll(
        managers.firstNotNullOfOrNull { it as? Venom2DeviceManager }?.deviceNotificationFlow
            ?: emptyFlow()
    )
