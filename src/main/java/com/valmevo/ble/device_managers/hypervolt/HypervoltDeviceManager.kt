/*
 * Extends BaseDeviceManager with a HypervoltNotificationState stream and two pressure-level calls,
 * one plain and one suspending.
 */
package com.valmevo.ble.device_managers.hypervolt

import com.valmevo.ble.core.BaseDeviceManager
import kotlinx.coroutines.flow.Flow

interface HypervoltDeviceManager : BaseDeviceManager {
    val hypervoltNotificationFlow: Flow<HypervoltNotificationState>

    fun presetPressureLevel(pressureLevel: Int)

    suspend fun setPressureLevel(pressureLevel: Int)
}
