/*
 * Declares the suspend operations a device manager must offer on top of BaseDeviceManager to pair
 * with the device and to set and read its session time, pressure, zones, state and errors. It also
 * exposes an optional flow of NtNotificationState snapshots and takes reconnect settings from a
 * NormatecEliteConfiguration.
 */
package com.valmevo.ble.device_managers.normatec_elite

import com.valmevo.ble.core.BaseDeviceManager
import com.valmevo.ble.device_managers.normatec.data.BleNormatecError
import com.valmevo.ble.device_managers.normatec.data.BleNormatecState
import com.valmevo.ble.device_managers.normatec.data.NtNotificationState
import com.valmevo.ble.device_managers.normatec_elite.data.NormatecEliteConfiguration
import kotlinx.coroutines.flow.Flow

interface NormatecEliteDeviceManager : BaseDeviceManager {
    suspend fun readPairingAddress(): String?
    suspend fun pairDevice(mac: String)
    suspend fun setAvailableZoneNumber(numZones: Int)
    suspend fun setTime(time: Int)
    suspend fun addSubtractTime(increment: Int)
    /**
     * This getter returns a nullable value, as do getPowerLevel, getDeviceError and getZoneBoost,
     * so callers must handle null.
     */
    suspend fun getTime(): Int?
    suspend fun setPressureLevel(pressureLevel: Int)
    suspend fun getPowerLevel(): Int?
    suspend fun setDeviceState(state: BleNormatecState)
    suspend fun getDeviceError(): BleNormatecError?
    suspend fun clearErrorCharacteristics()
    suspend fun setCustomZoneLevels(zonePressure: List<Int>, zoneTime: List<Int>)
    suspend fun setZoneBoost(modifiedZone: Int)
    suspend fun getZoneBoost(): Int?

    val ntNotificationFlow: Flow<NtNotificationState>?

    fun setReconnectSettings(configuration: NormatecEliteConfiguration)
}
