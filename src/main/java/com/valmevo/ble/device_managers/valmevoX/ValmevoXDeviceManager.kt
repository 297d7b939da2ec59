/*
 * Declares what a ValmevoX manager adds to BaseDeviceManager. Read calls return Int values for
 * battery, error, remaining time and remaining cycles. Write calls push state, configuration,
 * therapy settings and counters. Notification states arrive on a separate flow.
 */
package com.valmevo.ble.device_managers.valmevoX

import com.valmevo.ble.core.BaseDeviceManager
import com.valmevo.ble.device_managers.valmevoX.data.BleValmevoXConfiguration
import com.valmevo.ble.device_managers.valmevoX.data.BleValmevoXTherapySettings
import com.valmevo.ble.device_managers.valmevoX.data.ValmevoXDeviceNotificationState
import com.valmevo.ble.device_managers.valmevoX.data.ValmevoXState
import kotlinx.coroutines.flow.Flow

/**
 * Contract for a ValmevoX device manager. Every call except the notification flow suspends, so
 * callers need a coroutine scope.
 */
interface ValmevoXDeviceManager : BaseDeviceManager {
    /**
     * Unlike the read calls, results here come as a stream, so callers collect it instead of
     * awaiting a single value.
     */
    val valmevoXDeviceNotificationFlow: Flow<ValmevoXDeviceNotificationState>
    suspend fun readHXBatteryLevel(): Int
    suspend fun readError(): Int
    suspend fun resetError(hxError: Int)
    suspend fun setCurrentValmevoXState(state: ValmevoXState)
    suspend fun readHXRemainingTime(): Int
    suspend fun readRemainingHXCycles(): Int
    suspend fun resetHxSession()
    suspend fun setupValmevoXConfiguration(configuration: BleValmevoXConfiguration)
    suspend fun setTherapySettings(therapySettings: BleValmevoXTherapySettings)
    /**
     * Both setters below take plain Int values, matching the Int results of the remaining-cycles
     * and remaining-time reads.
     */
    suspend fun setRemainingContrastCycles(cycle: Int)
    suspend fun setRemainingTime(remainingTime: Int)
    suspend fun stopRoutineOnDevice()
}
