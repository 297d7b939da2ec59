/*
 * Declares the operations for one Normatec Go device: pairing by MAC, nullable reads of time,
 * error and battery, and writes of state, pressure and duration. The same configuration type feeds
 * both the initial write and the reconnect settings.
 */
package com.valmevo.ble.device_managers.normatec_go

import com.valmevo.ble.core.BaseDeviceManager
import kotlinx.coroutines.flow.Flow

interface NormatecGoDeviceManager : BaseDeviceManager {

    fun setReconnectSettings(normatecGoConfiguration: NormatecGoConfiguration)

    /**
     * Collectors receive notification states as they arrive, alongside the one-shot reads below.
     */
    val normatecGoNotificationFlow: Flow<NormatecGoNotificationState>

    suspend fun readPairingAddress(): String?

    suspend fun pairNtGoDevice(mac: String)

    suspend fun getCurrentTime(): Int?

    suspend fun setDeviceState(state: BleNormatecState)

    suspend fun writeInitialSettings(normatecGoConfiguration: NormatecGoConfiguration)

    suspend fun writePressure(value: Int)

    suspend fun setNtGoDuration(duration: Int)

    suspend fun subtractAddTime(duration: Int)

    suspend fun getDeviceError(): BleNormatecError?

    suspend fun clearErrorCharacteristics()

    suspend fun getBatteryLevel(): Int?
}
