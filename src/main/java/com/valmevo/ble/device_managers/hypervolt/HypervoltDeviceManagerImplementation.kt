/*
 * Drives a pressure-level device over BLE on top of the base manager. setCharacteristics looks up
 * the secure and pressure-level characteristics, and the level calls then write a one-byte value
 * to the pressure-level characteristic without waiting for a response. Level notifications are
 * read as an unsigned byte and merged, with the device address, into a state flow that callers
 * collect. The last level the caller chose is kept, so resumeDevice can restore it after
 * pauseDevice or a reconnect.
 */
package com.valmevo.ble.device_managers.hypervolt

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import com.valmevo.ble.core.BaseDeviceManagerImpl
import com.valmevo.ble.util.getCharacteristic
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import no.nordicsemi.android.ble.ktx.asFlow
import no.nordicsemi.android.ble.ktx.suspend

class HypervoltDeviceManagerImplementation(
    context: Context,
    ioDispatcher: CoroutineDispatcher,
    computationDispatcher: CoroutineDispatcher
) : BaseDeviceManagerImpl<HypervoltNotificationState>(
    context,
    ioDispatcher,
    computationDispatcher
), HypervoltDeviceManager {

    /**
     * The state starts with no address and level 0. Each change replaces it with a copy, so
     * collectors see every new value.
     */
    private val notificationFlow = MutableStateFlow(HypervoltNotificationState())
    private var pressureLevelCharacteristics: BluetoothGattCharacteristic? = null
    /**
     * resumeDevice writes this value back. It starts at 0, so resuming before any set or preset
     * call writes 0.
     */
    private var pressureLevelBeforePaused = 0

    override suspend fun pauseDevice() {
        // Writes level 0 but leaves pressureLevelBeforePaused alone, so a later resume restores
        // the earlier level.
        writeRequest(pressureLevelCharacteristics, PressureLevelData(0).bytes(), BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE)
    }

    override suspend fun resumeDevice() {
        writeRequest(pressureLevelCharacteristics, PressureLevelData(pressureLevelBeforePaused).bytes(), BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE)
    }


    /**
     * Always reports success without writing anything.
     */
    override suspend fun enableFwUpdate(): Boolean {
        return true
    }

    override fun setCommonCharacteristics(gatt: BluetoothGatt) {
        firmwareRevCharacteristic = gatt.getCharacteristic(HypervoltCharacteristics.FIRMWARE_REV_UUID)
        hardwareRevCharacteristic = gatt.getCharacteristic(HypervoltCharacteristics.HARDWARE_REV_UUID)
        softwareRevCharacteristic = gatt.getCharacteristic(HypervoltCharacteristics.SOFTWARE_REV_UUID)
        serialNumCharacteristic = gatt.getCharacteristic(HypervoltCharacteristics.SERIAL_NUM_UUID)
    }

    /**
     * Returns true even when getCharacteristic finds neither characteristic.
     */
    override fun setCharacteristics(gatt: BluetoothGatt): Boolean {
        secureCharacteristics = gatt.getCharacteristic(HypervoltCharacteristics.SECURE_UUID)
        pressureLevelCharacteristics = gatt.getCharacteristic(HypervoltCharacteristics.PRESSURE_LEVEL_UUID)
        return true
    }

    override fun clearCharacteristics() {
        secureCharacteristics = null
        pressureLevelCharacteristics = null
    }

    override suspend fun writeSecurePassword(password: ByteArray) {
        // Uses the default write type, unlike the level writes, and suspends until the request
        // completes.
        writeCharacteristic(secureCharacteristics, password, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT).suspend()
    }

    private fun setHypervoltPressureLevelFlowListener() {
        // Collection runs in deviceManagerScope. A notification whose first byte is 0xC8 gives 200
        // because it is read unsigned, and an empty value gives 0.
        setNotificationCallback(pressureLevelCharacteristics).asFlow()
            .map { it.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0) ?: 0 }
            .onEach { pressureLevel ->
                notificationFlow.update {
                    it.copy(
                        pressureLevel = pressureLevel,
                        mac = bluetoothDevice?.address
                    )
                }
            }
            .launchIn(deviceManagerScope)

    }

    override suspend fun enableNotifications() {
        // The callback is registered before notifications are enabled, so values sent right after
        // enabling are not missed.
        setHypervoltPressureLevelFlowListener()
        enableNotifications(pressureLevelCharacteristics).suspend()
    }

    override val hypervoltNotificationFlow: Flow<HypervoltNotificationState>
        get() = notificationFlow

    override suspend fun setPressureLevel(pressureLevel: Int) {
        // The level is saved before the write, so resume uses it even if the write does not reach
        // the device.
        pressureLevelBeforePaused = pressureLevel
        writeRequest(pressureLevelCharacteristics, PressureLevelData(pressureLevel).bytes(), BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE)
    }

    override fun presetPressureLevel(pressureLevel: Int) {
        // Only records the level for a later resume. Nothing is sent.
        pressureLevelBeforePaused = pressureLevel
    }

    override suspend fun onReconnect() {
        // The device is stopped and the state shows 0, but the saved level stays for resume.
        pauseDevice()
        notificationFlow.update {
            it.copy(
                pressureLevel = 0
            )
        }
    }
}
