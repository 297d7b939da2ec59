/*
 * Declares the Venom Go operations on top of BaseDeviceManager: a flow of notification states,
 * suspend writers and readers for the session values, and a setter for reconnect settings.
 */
package com.valmevo.ble.device_managers.venom_go

import com.valmevo.ble.core.BaseDeviceManager
import kotlinx.coroutines.flow.Flow

interface VenomGoDeviceManager : BaseDeviceManager {

    val venomGoNotificationFlow: Flow<VenomGoNotificationState>

    //Write Methods
    suspend fun setVenomVibrationPattern(pattern: BleVenomVibrationSetting)
    suspend fun setVenomHeatLevel(level: Int)
    suspend fun setVenomRemainingTime(time: Int)
    suspend fun setVenomDeviceState(state: BleVenomState)
    /**
     * Unlike setVenomRemainingTime, this takes a relative amount instead of an absolute time.
     */
    suspend fun addSubtractVenomTime(time: Int)

    //Read Methods
    suspend fun getBatteryLevel(): Int?
    suspend fun getVenomError(): BleVenomError?
    suspend fun getVenomTime(): Int?
    suspend fun getVenomHeatLevel(): Int
    suspend fun getVenomState(): BleVenomState?
    suspend fun getVenomVibrateSetting(): BleVenomVibrationSetting?
    suspend fun clearErrorCharacteristics()
    /**
     * This is the only non-suspending member, so it can be called outside a coroutine.
     */
    fun setReconnectSettings(venomGoConfiguration: VenomGoConfiguration)
}
