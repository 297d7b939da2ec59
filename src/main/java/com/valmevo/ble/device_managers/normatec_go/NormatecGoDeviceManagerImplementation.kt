/*
 * Drives a Bluetooth LE link to a Normatec Go device and mirrors its reported status in one state
 * flow. connectDevice records the MAC and hands off to the base class. setCharacteristics then
 * caches the GATT handles that every later read and write uses, and clearCharacteristics nulls
 * them again. enableNotifications attaches one listener per characteristic, and each listener
 * decodes the bytes and copies the value into notificationFlow. Commands for pressure, duration,
 * state, pairing and firmware update are written to the same cached handles. onReconnect replays
 * the configuration stored by setReconnectSettings.
 */
package com.valmevo.ble.device_managers.normatec_go

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
import android.bluetooth.BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
import android.content.Context

import com.valmevo.ble.core.BaseDeviceManagerImpl
import com.valmevo.ble.util.getCharacteristic
import com.valmevo.ble.util.toBytes
import com.valmevo.ble.util.toFourBytes
import com.valmevo.ble.util.toHex
import com.valmevo.ble.util.toInt

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

import no.nordicsemi.android.ble.ktx.asFlow
import no.nordicsemi.android.ble.ktx.suspend

class NormatecGoDeviceManagerImplementation(
    context: Context,
    private val ioDispatcher: CoroutineDispatcher,
    computationDispatcher: CoroutineDispatcher,
) : BaseDeviceManagerImpl<NormatecGoNotificationState>(context, ioDispatcher, computationDispatcher),
    NormatecGoDeviceManager {

    /**
     * Cached characteristic handles stay null until setCharacteristics finds them, and
     * clearCharacteristics nulls them again, so every access below goes through nullable
     * receivers.
     */
    private var normatecSessionTimeCharacteristics: BluetoothGattCharacteristic? = null
    private var normatecPowerLevelCharacteristics: BluetoothGattCharacteristic? = null
    private var normatecDfuEnableCharacteristics: BluetoothGattCharacteristic? = null
    private var stateCharacteristics: BluetoothGattCharacteristic? = null
    private var errorCharacteristics: BluetoothGattCharacteristic? = null
    private var ntGoRfPairingCharacteristics: BluetoothGattCharacteristic? = null

    /**
     * Each listener coroutine changes only its own field through update with copy, so
     * notifications arriving together on different characteristics don't overwrite each other's
     * fields.
     */
    private val notificationFlow = MutableStateFlow(NormatecGoNotificationState())

    /**
     * Holds defaults until setReconnectSettings replaces it, and onReconnect writes whatever is
     * stored here at that moment.
     */
    private var ntGoReconnectSettings = NormatecGoConfiguration()

    override val normatecGoNotificationFlow: Flow<NormatecGoNotificationState>
        get() = notificationFlow

    override suspend fun connectDevice(device: BluetoothDevice, isReconnect: Boolean) {
        // The MAC goes into the state before the base connect runs, so it is already there even if
        // connecting suspends for a long time or throws.
        notificationFlow.update { state ->
            state.copy(
                mac = device.address,
            )
        }

        super.connectDevice(device, isReconnect)
    }

    /**
     * Fills the device-information handles declared in the base class from this device's UUIDs.
     */
    override fun setCommonCharacteristics(gatt: BluetoothGatt) {
        firmwareRevCharacteristic = gatt.getCharacteristic(NormatecGoCharacteristics.FIRMWARE_REV_UUID)
        softwareRevCharacteristic = gatt.getCharacteristic(NormatecGoCharacteristics.SOFTWARE_REV_UUID)
        serialNumCharacteristic = gatt.getCharacteristic(NormatecGoCharacteristics.SERIAL_NUM_UUID)
        hardwareRevCharacteristic = gatt.getCharacteristic(NormatecGoCharacteristics.HARDWARE_REV_UUID)
    }

    /**
     * Returns true whatever the lookups find, and a characteristic the device lacks just stays
     * null.
     */
    override fun setCharacteristics(gatt: BluetoothGatt): Boolean {
        secureCharacteristics = gatt.getCharacteristic(NormatecGoCharacteristics.SECURE_UUID)
        stateCharacteristics = gatt.getCharacteristic(NormatecGoCharacteristics.NORMATEC_GO_STATE_UUID)
        normatecSessionTimeCharacteristics =
            gatt.getCharacteristic(NormatecGoCharacteristics.NORMATEC_GO_TIME_UUID)
        normatecPowerLevelCharacteristics =
            gatt.getCharacteristic(NormatecGoCharacteristics.NORMATEC_GO_LEVEL_UUID)
        errorCharacteristics =
            gatt.getCharacteristic(NormatecGoCharacteristics.NORMATEC_GO_ERROR_UUID)
        normatecDfuEnableCharacteristics =
            gatt.getCharacteristic(NormatecGoCharacteristics.NORMATEC_GO_DFU_OTA_UUID)
        ntGoRfPairingCharacteristics =
            gatt.getCharacteristic(NormatecGoCharacteristics.NORMATEC_GO_RF_PAIRING_UUID)
        batteryLevelCharacteristics =
            gatt.getCharacteristic(NormatecGoCharacteristics.DEVICE_BATTERY_LEVEL_UUID)

        return true
    }

    override fun setReconnectSettings(normatecGoConfiguration: NormatecGoConfiguration) {
        ntGoReconnectSettings = normatecGoConfiguration
    }

    override fun clearCharacteristics() {
        secureCharacteristics = null
        stateCharacteristics = null
        normatecSessionTimeCharacteristics = null
        normatecPowerLevelCharacteristics = null
        errorCharacteristics = null
        normatecDfuEnableCharacteristics = null
        ntGoRfPairingCharacteristics = null
        serialNumCharacteristic = null
        hardwareRevCharacteristic = null
        batteryLevelCharacteristics = null
    }

    /**
     * Writes pressure, then time, then state, so the state command reaches the device last. Only
     * the state is copied into the flow here, and pressure and duration are left for their
     * listeners to report.
     */
    override suspend fun onReconnect() {
        writePressure(ntGoReconnectSettings.pressureLevel)
        setNtGoTime(ntGoReconnectSettings.duration)
        setDeviceState(ntGoReconnectSettings.state)

        notificationFlow.update { state ->
            state.copy(
                state = ntGoReconnectSettings.state,
            )
        }
    }

    /**
     * Uses the same write order as onReconnect, but publishes the duration locally instead of the
     * state.
     */
    override suspend fun writeInitialSettings(normatecGoConfiguration: NormatecGoConfiguration) {
        writePressure(normatecGoConfiguration.pressureLevel)
        setNtGoTime(normatecGoConfiguration.duration)
        setDeviceState(normatecGoConfiguration.state)

        notificationFlow.update { state ->
            state.copy(
                duration = normatecGoConfiguration.duration,
            )
        }
    }

    /**
     * Returns the pairing characteristic's raw value as hex, or null when the read yields no
     * value.
     */
    override suspend fun readPairingAddress(): String? =
        ntGoRfPairingCharacteristics.readRequest {
            it.value?.toHex()
        }

    /**
     * Uses an acknowledged write and suspends until the request completes.
     */
    override suspend fun writeSecurePassword(password: ByteArray) {
        writeCharacteristic(secureCharacteristics, password, WRITE_TYPE_DEFAULT).suspend()
    }

    override suspend fun enableNotifications() {
        notificationFlow.update {
            // Seeds the error once by reading it, falling back to NO_ERROR when the read gives
            // null, since notifications only report later changes.
            it.copy(error = getDeviceError() ?: BleNormatecError.NO_ERROR)
        }

        // Callbacks are attached before notifications are switched on, so the first notification
        // after enabling already has a listener.
        setNormatecGoStateFlowListener()
        setNormatecGoTimeFlowListener()
        setNormatecGoPressureLevelFlowListener()
        setNormatecGoErrorFlowListener()
        setNormatecGoBatteryFlowListener()
        setNormatecGoPairingFlowListener()

        enableNotifications(stateCharacteristics).suspend()
        enableNotifications(normatecSessionTimeCharacteristics).suspend()
        enableNotifications(normatecPowerLevelCharacteristics).suspend()
        enableNotifications(errorCharacteristics).suspend()
        enableNotifications(batteryLevelCharacteristics).suspend()
        enableNotifications(ntGoRfPairingCharacteristics).suspend()
    }

    /**
     * Each listener runs in deviceManagerScope and lives as long as that scope. A missing value
     * becomes 0 before BleNormatecState.fromInt maps it.
     */
    private fun setNormatecGoStateFlowListener() {
        setNotificationCallback(stateCharacteristics).asFlow()
            .map {
                it.value?.toInt() ?: 0
            }.map {
                BleNormatecState.fromInt(it)
            }.onEach { state ->
                notificationFlow.update {
                    it.copy(state = state)
                }
            }.launchIn(deviceManagerScope)
    }

    /**
     * Publishes the raw integer the device reports, with no unit conversion, and a missing value
     * becomes 0.
     */
    private fun setNormatecGoTimeFlowListener() {
        setNotificationCallback(normatecSessionTimeCharacteristics).asFlow()
            .map {
                it.value?.toInt() ?: 0
            }.onEach { duration ->
                notificationFlow.update {
                    it.copy(duration = duration)
                }
            }.launchIn(deviceManagerScope)
    }

    private fun setNormatecGoPressureLevelFlowListener() {
        setNotificationCallback(normatecPowerLevelCharacteristics).asFlow()
            .map {
                it.value?.toInt() ?: 0
            }.onEach { level ->
                notificationFlow.update {
                    it.copy(pressureLevel = level)
                }
            }.launchIn(deviceManagerScope)
    }

    /**
     * Error codes are decoded like the state: a missing value becomes 0 before
     * BleNormatecError.fromInt maps it.
     */
    private fun setNormatecGoErrorFlowListener() {
        setNotificationCallback(errorCharacteristics).asFlow()
            .map {
                it.value?.toInt() ?: 0
            }.map {
                BleNormatecError.fromInt(it)
            }.onEach { error ->
                notificationFlow.update {
                    it.copy(error = error)
                }
            }.launchIn(deviceManagerScope)
    }

    private fun setNormatecGoBatteryFlowListener() {
        setNotificationCallback(batteryLevelCharacteristics).asFlow()
            .map {
                it.value?.toInt() ?: 0
            }.onEach { batteryLevel ->
                notificationFlow.update {
                    it.copy(batteryLevel = batteryLevel)
                }
            }.launchIn(deviceManagerScope)
    }

    /**
     * Unlike the other listeners, a missing value is kept as null instead of defaulting, which
     * clears pairedDeviceAddress.
     */
    private fun setNormatecGoPairingFlowListener() {
        setNotificationCallback(ntGoRfPairingCharacteristics).asFlow()
            .map {
                it.value?.toHex()
            }.onEach { address ->
                notificationFlow.update {
                    it.copy(pairedDeviceAddress = address)
                }
            }.launchIn(deviceManagerScope)
    }

    /**
     * One-shot read used by enableNotifications to seed the error field.
     */
    override suspend fun getDeviceError(): BleNormatecError? =
        errorCharacteristics.readRequest {
            BleNormatecError.fromInt(it.value.toInt() ?: 0)
        }

    /**
     * Write the pressure level to the power level characteristics
     */
    override suspend fun writePressure(value: Int) {
        // Pressure uses a no-response write, while duration and setDeviceState use acknowledged
        // writes.
        normatecPowerLevelCharacteristics.writeRequest(value.toBytes(), WRITE_TYPE_NO_RESPONSE)
    }

    override suspend fun setDeviceState(state: BleNormatecState) {
        stateCharacteristics.writeRequest(state.value.toBytes(), WRITE_TYPE_DEFAULT)
    }

    override suspend fun pauseDevice() {
        // Pause and resume write fixed state values with no-response writes, while setDeviceState
        // writes acknowledged.
        stateCharacteristics.writeRequest(BleNormatecState.PAUSE.value.toBytes(), WRITE_TYPE_NO_RESPONSE)
    }

    override suspend fun resumeDevice() {
        stateCharacteristics.writeRequest(BleNormatecState.RUN.value.toBytes(), WRITE_TYPE_NO_RESPONSE)
    }

    override suspend fun setNtGoDuration(duration: Int) {
        // Duration is encoded with toFourBytes, while pressure and state use toBytes.
        normatecSessionTimeCharacteristics.writeRequest(duration.toFourBytes(), WRITE_TYPE_DEFAULT)
        // The local duration is published only after this 400 ms wait, so collectors see it after
        // the write and the pause.
        delay(400)
        notificationFlow.update {
            it.copy(duration = duration)
        }
    }

    /**
     * Same write as setNtGoDuration but without the delay or flow update, so callers decide what
     * to publish.
     */
    private suspend fun setNtGoTime(time: Int) {
        normatecSessionTimeCharacteristics.writeRequest(time.toFourBytes(), WRITE_TYPE_DEFAULT)
    }

    /**
     * Add or subtract time from the session
     */
    override suspend fun subtractAddTime(duration: Int) {
        // Reads the device's current time and adds the signed delta. For example, 600 plus -60
        // writes 540. A null read counts as 0, so the delta alone is written.
        val newDuration = (getCurrentTime() ?: 0) + duration
        normatecSessionTimeCharacteristics.writeRequest(newDuration.toFourBytes(), WRITE_TYPE_DEFAULT)

        // Re-reads the time and publishes what the device reports rather than the computed sum,
        // and a null read leaves the flow unchanged.
        getCurrentTime()?.let { duration ->
            notificationFlow.update {
                it.copy(duration = duration)
            }
        }
    }

    override suspend fun pairNtGoDevice(mac: String) {
        // Appends the two configuration groups and parses each colon-separated group as base-16.
        // For example, "AA:BB:CC:DD:EE:FF" becomes the eight bytes AA BB CC DD EE FF 00 00. A
        // group that isn't valid hex makes toUInt throw.
        val addressInBytes = mac
            .plus(":$PAIRING_CONFIGURATION_BYTES")
            .split(":").map {
                it.toUInt(16).toByte() // convert hex string to byte
            }.toByteArray()

        ntGoRfPairingCharacteristics.writeRequest(addressInBytes, WRITE_TYPE_NO_RESPONSE)
    }

    override suspend fun clearErrorCharacteristics() {
        // Writes 0 to the error characteristic, encoded with toBytes like the other single-value
        // writes.
        errorCharacteristics.writeRequest(0.toBytes(), WRITE_TYPE_DEFAULT)
    }

    override suspend fun getBatteryLevel(): Int? =
        batteryLevelCharacteristics.readRequest { it.value.toInt() }

    override suspend fun getCurrentTime(): Int? =
        normatecSessionTimeCharacteristics.readRequest { it.value.toInt() }

    /**
     * Runs on the IO dispatcher and turns any exception from the steps into false instead of
     * propagating it.
     */
    override suspend fun enableFwUpdate(): Boolean = withContext(ioDispatcher) {
        return@withContext try {
            setNotificationCallback(normatecDfuEnableCharacteristics)
            // Notifications are enabled and given 300 ms before the command is sent, and another
            // 300 ms passes before reporting success.
            enableNotifications(normatecDfuEnableCharacteristics).suspend()
            delay(300)
            // The command string is sent as its UTF-8 bytes, Kotlin's default for toByteArray.
            normatecDfuEnableCharacteristics.writeRequest(DFU_ENABLE_COMMAND.toByteArray(), WRITE_TYPE_DEFAULT)
            delay(300)
            true
        } catch (e: Exception) {
            false
        }
    }

    companion object {
        private const val DFU_ENABLE_COMMAND = "TTM_ENTER-OTA"

        /**
         * Trailing bytes appended to the pairing address
         */
        private const val PAIRING_CONFIGURATION_BYTES = "00:00"
    }
}
