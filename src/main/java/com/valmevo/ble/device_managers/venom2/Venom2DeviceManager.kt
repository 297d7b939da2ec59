package com.valmevo.ble.device_managers.venom2

import com.valmevo.ble.core.BaseDeviceManager
import kotlinx.coroutines.flow.Flow

interface Venom2DeviceManager: BaseDeviceManager {
    suspend fun setRemainingTime(value: Int)
    suspend fun addSubtractTime(value: Int)
    suspend fun getRemainingTime(): Int?
    suspend fun startDevice()
    /**
     * Takes and returns the enum; UI positions need fromUIIndex/toUIIndex.
     */
    suspend fun getVibrationPattern(): BleVenom2VibrationSetting?
    suspend fun setVibrationPattern(pattern: BleVenom2VibrationSetting)
    suspend fun getHeatLevel(): BleVenom2HeatSetting?
    suspend fun setHeatLevel(level: BleVenom2HeatSetting)
    suspend fun clearError()
    /**
     * Not suspending; the merged state of every characteristic, latest first.
     */
    val deviceNotificationFlow: Flow<Venom2NotificationState>

    /**
     * Each notification received from the device, one event per value, while collected.
     */
    val notifications: Flow<Venom2Notification>
}
