/*
 * Drives one BLE device over GATT: it looks up the device's characteristics by UUID, reads and
 * writes them as suspend calls, and merges their notifications into one state stream. After a
 * connection, setCommonCharacteristics and setCharacteristics fill the nullable characteristic
 * fields that every read, write and listener below uses, and clearCharacteristics sets them all
 * back to null. enableNotifications starts six collectors in deviceManagerScope. Each collector
 * copies one decoded field, plus the device address, into notificationFlow, which callers see as
 * venomGoNotificationFlow. A configuration stored through setReconnectSettings is written back to
 * the device in onReconnect.
 */
package com.valmevo.ble.device_managers.venom_go

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattCharacteristic.FORMAT_UINT8
import android.bluetooth.BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
import android.bluetooth.BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
import android.content.Context
import android.util.Log

import com.valmevo.ble.core.BaseDeviceManagerImpl
import com.valmevo.ble.util.getCharacteristic
import com.valmevo.ble.util.toBytes
import com.valmevo.ble.util.toFourBytes
import com.valmevo.ble.util.toInt
import com.valmevo.ble.util.toTwoBytes

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

import no.nordicsemi.android.ble.ktx.asFlow
import no.nordicsemi.android.ble.ktx.suspend

/**
 * Supplies the base manager's hooks (characteristic lookup, reconnect and secure password) and
 * implements the device commands on top of the base class's readRequest and writeRequest helpers.
 */
class VenomGoDeviceManagerImplementation(
    context: Context,
    ioDispatcher: CoroutineDispatcher,
    computationDispatcher: CoroutineDispatcher
) :
    BaseDeviceManagerImpl<VenomGoNotificationState>(context, ioDispatcher, computationDispatcher),
    VenomGoDeviceManager {
    // venom go specific characteristics
    private var errorCharacteristics: BluetoothGattCharacteristic? = null
    /**
     * Used for reads, writes and notifications of the remaining time. Values are written as two
     * bytes through toTwoBytes.
     */
    private var venomTimeCharacteristics: BluetoothGattCharacteristic? = null
    private var venomGoPadTemperatureCharacteristics: BluetoothGattCharacteristic? = null
    private var venomGoPadInfoCharacteristics: BluetoothGattCharacteristic? = null
    private var stateCharacteristics: BluetoothGattCharacteristic? = null
    private var venomVibrateCharacteristics: BluetoothGattCharacteristic? = null
    private var venomHeatCharacteristics: BluetoothGattCharacteristic? = null
    private var venomDfuEnableCharacteristics: BluetoothGattCharacteristic? = null

    /**
     * Holds the latest merged notification state. Each listener replaces only its own field
     * through update, so fields written by different collectors are kept side by side rather than
     * overwritten.
     */
    private val notificationFlow: MutableStateFlow<VenomGoNotificationState> =
        MutableStateFlow(VenomGoNotificationState())

    /**
     * Holds a default VenomGoConfiguration until setReconnectSettings replaces it. onReconnect
     * reads it.
     */
    private var venomGoReconnectSettings: VenomGoConfiguration = VenomGoConfiguration()

    /**
     * Fills the revision and serial-number characteristic fields declared in the base class.
     * clearCharacteristics resets these fields too.
     */
    override fun setCommonCharacteristics(gatt: BluetoothGatt) {
        firmwareRevCharacteristic = gatt.getCharacteristic(VenomGoCharacteristics.FIRMWARE_REV_UUID)
        softwareRevCharacteristic = gatt.getCharacteristic(VenomGoCharacteristics.SOFTWARE_REV_UUID)
        serialNumCharacteristic = gatt.getCharacteristic(VenomGoCharacteristics.SERIAL_NUM_UUID)
        hardwareRevCharacteristic = gatt.getCharacteristic(VenomGoCharacteristics.HARDWARE_REV_UUID)
    }

    /**
     * Stores each lookup result as it is, so a UUID the device lacks leaves its field null. The
     * method returns true whatever the lookups find.
     */
    override fun setCharacteristics(gatt: BluetoothGatt): Boolean {
        // battery characteristics
        batteryLevelCharacteristics = gatt.getCharacteristic(VenomGoCharacteristics.DEVICE_BATTERY_LEVEL_UUID)

        // venom go specific characteristics
        errorCharacteristics =
            gatt.getCharacteristic(VenomGoCharacteristics.VENOM_GO_ERROR_UUID)
        venomTimeCharacteristics =
            gatt.getCharacteristic(VenomGoCharacteristics.VENOM_GO_TIME_UUID)
        venomGoPadTemperatureCharacteristics =
            gatt.getCharacteristic(VenomGoCharacteristics.VENOM_GO_PAD_TEMPERATURE_UUID)
        venomGoPadInfoCharacteristics =
            gatt.getCharacteristic(VenomGoCharacteristics.VENOM_GO_PAD_INFO_UUID)
        stateCharacteristics =
            gatt.getCharacteristic(VenomGoCharacteristics.VENOM_GO_STATE_UUID)
        venomVibrateCharacteristics =
            gatt.getCharacteristic(VenomGoCharacteristics.VENOM_GO_VIBRATION_LEVEL_UUID)
        venomHeatCharacteristics =
            gatt.getCharacteristic(VenomGoCharacteristics.VENOM_GO_HEAT_LEVEL_UUID)
        secureCharacteristics = gatt.getCharacteristic(VenomGoCharacteristics.VENOM_GO_AUTH_KEY_UUID)
        venomDfuEnableCharacteristics =
            gatt.getCharacteristic(VenomGoCharacteristics.VENOM_GO_DFU_OTA_UUID)

        return true
    }

    /**
     * Resets both the device-specific fields and the common ones from setCommonCharacteristics, so
     * no characteristic from an earlier connection is used after this call.
     */
    override fun clearCharacteristics() {
        batteryLevelCharacteristics = null
        errorCharacteristics = null
        venomTimeCharacteristics = null
        venomGoPadTemperatureCharacteristics = null
        venomGoPadInfoCharacteristics = null
        stateCharacteristics = null
        venomVibrateCharacteristics = null
        venomHeatCharacteristics = null
        secureCharacteristics = null
        venomDfuEnableCharacteristics = null
        serialNumCharacteristic = null
        hardwareRevCharacteristic = null
        firmwareRevCharacteristic = null
        softwareRevCharacteristic = null
    }

    /**
     * Writes time, heat, vibration and state in that order, each write suspending until it
     * finishes. Only the state is then copied into the flow here; duration, heat and vibration in
     * the flow change only through their own notification listeners.
     */
    override suspend fun onReconnect() {
        setVenomRemainingTime(venomGoReconnectSettings.duration)
        setVenomHeatLevel(venomGoReconnectSettings.heatLevel)
        setVenomVibrationPattern(venomGoReconnectSettings.vibrationSetting)
        setVenomDeviceState(venomGoReconnectSettings.state)

        notificationFlow.update {
            return@update it.copy(state = venomGoReconnectSettings.state)
        }
    }

    override fun setReconnectSettings(venomGoConfiguration: VenomGoConfiguration) {
        venomGoReconnectSettings = venomGoConfiguration
    }

    // Override the calculateSecurePassword to include notifications
    override suspend fun calculateSecurePassword(mac: String): ByteArray {
        setNotificationCallback(secureCharacteristics)
        enableNotifications(secureCharacteristics).suspend()
        return super.calculateSecurePassword(mac)
    }

    /**
     * A missing first byte is read as 0 before it goes to BleVenomState.fromInt.
     */
    override suspend fun getVenomState(): BleVenomState? =
        stateCharacteristics.readRequest {
            return@readRequest BleVenomState.fromInt(
                it.getIntValue(
                    FORMAT_UINT8, 0
                ) ?: 0
            )
        }

    /**
     * Sent as a write without response, so success means only that the write was issued.
     */
    override suspend fun writeSecurePassword(password: ByteArray): Unit =
        secureCharacteristics.writeRequest(password, WRITE_TYPE_NO_RESPONSE)

    /**
     * Clears the error characteristic by writing the bytes that toBytes produces for 0, with a
     * normal write that waits for a response.
     */
    override suspend fun clearErrorCharacteristics(): Unit =
        errorCharacteristics.writeRequest(
            0.toBytes(), WRITE_TYPE_DEFAULT
        )

    override suspend fun getBatteryLevel(): Int? =
        batteryLevelCharacteristics.readRequest { it.value.toInt() }

    /**
     * Falls back to 0 in two places: when the first byte is missing and when the read itself gives
     * null. That is why this returns Int and not Int?.
     */
    override suspend fun getVenomHeatLevel(): Int =
        venomHeatCharacteristics.readRequest { return@readRequest it.getIntValue(FORMAT_UINT8, 0) ?: 0 } ?: 0

    override suspend fun getVenomVibrateSetting(): BleVenomVibrationSetting? =
        venomVibrateCharacteristics.readRequest {
            return@readRequest BleVenomVibrationSetting.fromInt(
                it.getIntValue(
                    FORMAT_UINT8, 0
                ) ?: 0
            )
        }

    /**
     * Unlike state and vibration, the error decodes the whole value through the toInt helper, not
     * only the first unsigned byte.
     */
    override suspend fun getVenomError(): BleVenomError? =
        errorCharacteristics.readRequest { return@readRequest BleVenomError.fromInt(it.value?.toInt() ?: 0) }

    override suspend fun setVenomDeviceState(state: BleVenomState): Unit = stateCharacteristics.writeRequest(state.value.toBytes(),
        WRITE_TYPE_DEFAULT)

    override suspend fun setVenomRemainingTime(time: Int): Unit = venomTimeCharacteristics.writeRequest(
        time.toTwoBytes(), WRITE_TYPE_DEFAULT
    )

    /**
     * A negative time subtracts, and the result does not go below zero. For example, 600 + (-60)
     * becomes 540, and 30 + (-60) becomes 0. A missing current time counts as 0.
     */
    override suspend fun addSubtractVenomTime(time: Int) {
        val currentTime = getVenomTime() ?: 0
        // The sum is computed in Long so adding two Ints cannot wrap before the clamp at zero.
        val newTime = (currentTime.toLong() + time).coerceAtLeast(0L).toInt()

        venomTimeCharacteristics.writeRequest(
            newTime.toTwoBytes(), WRITE_TYPE_DEFAULT
        )

        // Reads the time back after the write and publishes what the device reports, not newTime.
        // If that read gives null, the flow keeps its old duration.
        getVenomTime()?.let { updatedTime ->
            notificationFlow.update { it.copy(duration = updatedTime) }
        }
    }

    override suspend fun getVenomTime(): Int? =
        venomTimeCharacteristics.readRequest { return@readRequest it.value.toInt() }

    /**
     * Decodes each time notification with the toInt helper on the whole value, using 0 when the
     * value is null, and stamps the current device address, which is null when no device is set.
     */
    private fun setVenomGoTimeFlowListener() {
        setNotificationCallback(venomTimeCharacteristics).asFlow()
            .map { it.value?.toInt() ?: 0 }
            .onEach { Log.d("VenomGoDeviceManager", "time: $it") }
            .onEach { time ->
                notificationFlow.update {
                    it.copy(
                        duration = time,
                        mac = bluetoothDevice?.address
                    )
                }

            }
            .launchIn(deviceManagerScope)
    }

    private fun setVenomGoStateFlowListener() {
        // State, heat and vibration notifications are decoded from the first unsigned byte at
        // offset 0, with 0 when absent, before any enum mapping.
        setNotificationCallback(stateCharacteristics).asFlow()
            .map { it.getIntValue(FORMAT_UINT8, 0) ?: 0 }
            .onEach { Log.d("VenomGoDeviceManager", "state: $it") }
            .map(BleVenomState::fromInt).onEach { state ->
                notificationFlow.update {
                    it.copy(
                        state = state,
                        mac = bluetoothDevice?.address
                    )
                }
            }.launchIn(deviceManagerScope)
    }

    private fun setVenomGoHeatFlowListener() {
        setNotificationCallback(venomHeatCharacteristics).asFlow()
            .map { it.getIntValue(FORMAT_UINT8, 0) ?: 0 }
            .onEach { Log.d("VenomGoDeviceManager", "heat level: $it") }
            .onEach { heatLevel ->
                notificationFlow.update {
                    it.copy(
                        heatLevel = heatLevel,
                        mac = bluetoothDevice?.address
                    )
                }
            }.launchIn(deviceManagerScope)
    }

    private fun setVenomGoVibrateFlowListener() {
        setNotificationCallback(venomVibrateCharacteristics).asFlow()
            .map { it.getIntValue(FORMAT_UINT8, 0) ?: 0 }
            .onEach { Log.d("VenomGoDeviceManager", "vibration: $it") }
            .map(BleVenomVibrationSetting::fromInt).onEach { vibrationSetting ->
                notificationFlow.update {
                    it.copy(
                        vibrationSetting = vibrationSetting,
                        mac = bluetoothDevice?.address
                    )
                }
            }.launchIn(deviceManagerScope)
    }

    private fun setVenomGoBatteryFlowListener() {
        // Battery notifications go through the same whole-value toInt decoding as getBatteryLevel,
        // with null mapped to 0.
        setNotificationCallback(batteryLevelCharacteristics).asFlow()
            .map { it.value?.toInt() ?: 0 }
            .onEach { Log.d("VenomGoDeviceManager", "battery level: $it") }
            .onEach { batteryLevel ->
                notificationFlow.update {
                    it.copy(
                        batteryLevel = batteryLevel,
                        mac = bluetoothDevice?.address
                    )
                }
            }.launchIn(deviceManagerScope)
    }

    private fun setVenomGoErrorFlowListener() {
        // An absent error value becomes 0 before BleVenomError.fromInt, so the flow always
        // receives a mapped error and not a null read.
        setNotificationCallback(errorCharacteristics).asFlow()
            .map { it.value?.toInt() ?: 0 }
            .onEach { Log.d("VenomGoDeviceManager", "error: $it") }
            .map(BleVenomError::fromInt).onEach { error ->
                notificationFlow.update {
                    it.copy(
                        error = error,
                        mac = bluetoothDevice?.address
                    )
                }
            }.launchIn(deviceManagerScope)
    }

    /**
     * Callbacks are attached before notifications are turned on, so a value sent right after
     * enabling already has a collector. Each call launches six new collectors in
     * deviceManagerScope.
     */
    override suspend fun enableNotifications() {
        setVenomGoTimeFlowListener()
        setVenomGoStateFlowListener()
        setVenomGoHeatFlowListener()
        setVenomGoVibrateFlowListener()
        setVenomGoBatteryFlowListener()
        setVenomGoErrorFlowListener()

        // Write the notifications
        enableNotifications(venomTimeCharacteristics).suspend()
        // Each enable suspends until it completes, so the six subscriptions are written one after
        // another, not in parallel.
        enableNotifications(stateCharacteristics).suspend()
        enableNotifications(venomHeatCharacteristics).suspend()
        enableNotifications(venomVibrateCharacteristics).suspend()
        enableNotifications(batteryLevelCharacteristics).suspend()
        enableNotifications(errorCharacteristics).suspend()
    }

    /**
     * Exposed as a read-only Flow, so callers cannot write into the merged state.
     */
    override val venomGoNotificationFlow: Flow<VenomGoNotificationState>
        get() = notificationFlow

    /**
     * Pause and resume use the same state characteristic as setVenomDeviceState, writing the
     * IDLING or RUNNING value.
     */
    override suspend fun pauseDevice(): Unit = stateCharacteristics.writeRequest(
        BleVenomState.IDLING.value.toBytes(), WRITE_TYPE_DEFAULT
    )

    /**
     * The heat level goes through toBytes, while the remaining time uses toTwoBytes.
     */
    override suspend fun setVenomHeatLevel(level: Int): Unit = venomHeatCharacteristics.writeRequest(
        level.toBytes(), WRITE_TYPE_DEFAULT
    )

    override suspend fun setVenomVibrationPattern(pattern: BleVenomVibrationSetting): Unit =
        venomVibrateCharacteristics.writeRequest(
            pattern.value.toBytes(), WRITE_TYPE_DEFAULT
        )

    override suspend fun resumeDevice(): Unit = stateCharacteristics.writeRequest(
        BleVenomState.RUNNING.value.toBytes(), WRITE_TYPE_DEFAULT
    )

    /**
     * Writes a fixed four-byte value without response. Any exception gives false, and true means
     * only that the write call returned without throwing.
     */
    override suspend fun enableFwUpdate(): Boolean {
        return try {
            venomDfuEnableCharacteristics.writeRequest(
                (0xDEADBEEF).toInt().toFourBytes(), WRITE_TYPE_NO_RESPONSE
            )
            true
        } catch (e: Exception) {
            false
        }
    }

}
