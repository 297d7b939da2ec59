package com.valmevo.ble.core

import android.bluetooth.BluetoothDevice
import com.valmevo.ble.util.BleDeviceType
import kotlinx.coroutines.flow.Flow

/**
 * The device type lives in the companion object, so setting it through any manager changes it for
 * every manager.
 */
interface BaseDeviceManager {
    // The device type is shared by all managers through the companion object
    val bleDeviceType: BleDeviceType?
        get() = Companion.bleDeviceType

    /**
     * Overwrites the shared type. It stays null until something calls this.
     */
    fun setBleDeviceType(type: BleDeviceType) {
        Companion.bleDeviceType = type
    }

    val device: BluetoothDevice?
    /**
     * Each emission pairs the device address (null before any device is set) with the connection
     * state.
     */
    val connectionStateFlow: Flow<Pair<String?, DeviceConnectionState>>

    suspend fun connectDevice(device: BluetoothDevice, isReconnect: Boolean)

    fun cancelConnectionRequest()

    fun isDeviceConnected(): Boolean

    suspend fun disconnectDevice()

    suspend fun pauseDevice()

    suspend fun resumeDevice()

    suspend fun reconnectDevice()

    suspend fun readHWVersion(): String?
    suspend fun readSerialNumber(): String?
    suspend fun getFirmwareVersion(): String?
    suspend fun getMcuVersion(): String?
    /**
     * Like the other read methods, returns null when the read fails.
     */
    suspend fun getInitialBatteryLevel(): Int?
    suspend fun enableFwUpdate(): Boolean

    companion object {
        var bleDeviceType: BleDeviceType? = null
    }
}
