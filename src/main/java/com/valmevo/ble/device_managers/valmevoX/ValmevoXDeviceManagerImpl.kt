/*
 * Drives one kind of BLE device over GATT: it finds the device's characteristics, turns their
 * notifications into one shared state object, and writes therapy settings, timers, cycle counts
 * and state changes back to the device. setCharacteristics must run before anything else, because
 * every read, write and listener works on the characteristic fields it fills in.
 * enableNotifications then starts a flow collector for each notifying characteristic. Each
 * collector decodes its payload and copies one field into notificationFlow, which callers observe.
 * Writes send values as byte arrays, mostly through writeRequest, and several of them reverse the
 * two bytes that toTwoBytes produces.
 */
package com.valmevo.ble.device_managers.valmevoX

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context

import com.valmevo.ble.core.BaseDeviceManagerImpl
import com.valmevo.ble.device_managers.valmevoX.data.BleValmevoXConfiguration
import com.valmevo.ble.device_managers.valmevoX.data.BleValmevoXDeviceChargeSource
import com.valmevo.ble.device_managers.valmevoX.data.valmevoXDataToTemperature
import com.valmevo.ble.device_managers.valmevoX.data.BleValmevoXError
import com.valmevo.ble.device_managers.valmevoX.data.BleValmevoXTherapySettings
import com.valmevo.ble.device_managers.valmevoX.data.toInt
import com.valmevo.ble.device_managers.valmevoX.data.ValmevoXCharacteristics
import com.valmevo.ble.device_managers.valmevoX.data.ValmevoXDeviceNotificationState
import com.valmevo.ble.device_managers.valmevoX.data.ValmevoXState
import com.valmevo.ble.device_managers.venom2.Venom2Characteristics
import com.valmevo.ble.util.getCharacteristic
import com.valmevo.ble.util.toBytes
import com.valmevo.ble.util.toInt
import com.valmevo.ble.util.toTwoBytes

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

import no.nordicsemi.android.ble.ktx.asFlow
import no.nordicsemi.android.ble.ktx.suspend

import timber.log.Timber

/**
 * Builds on BaseDeviceManagerImpl, which provides the GATT helpers used here (writeRequest,
 * readRequest, setNotificationCallback) and the shared characteristic fields such as
 * secureCharacteristics.
 */
class ValmevoXDeviceManagerImpl constructor(
    context: Context,
    private val ioDispatcher: CoroutineDispatcher,
    computationDispatcher: CoroutineDispatcher,
) : BaseDeviceManagerImpl<ValmevoXDeviceNotificationState>(
    context = context,
    ioDispatcher = ioDispatcher,
    computationDispatcher = computationDispatcher
),
    ValmevoXDeviceManager {

    /**
     * Holds one shared state snapshot that every notification collector writes to. Each collector
     * changes only its own field through update, which is an atomic read-modify-write, so
     * collectors running at the same time do not overwrite each other's fields.
     */
    internal val notificationFlow =
        MutableStateFlow(ValmevoXDeviceNotificationState())
    /**
     * These characteristic fields stay null until setCharacteristics runs and are set back to null
     * by clearCharacteristics; the reads, writes and listeners below pass them on as they are.
     */
    private var dfuCharacteristics: BluetoothGattCharacteristic? = null
    private var batteryCharacteristics: BluetoothGattCharacteristic? = null
    private var stateCharacteristics: BluetoothGattCharacteristic? = null
    private var therapySettingsCharacteristics: BluetoothGattCharacteristic? = null
    private var remainingTimeCharacteristics: BluetoothGattCharacteristic? = null
    private var currentTemperatureCharacteristics: BluetoothGattCharacteristic? = null
    private var remainingContrastCyclesCharacteristics: BluetoothGattCharacteristic? = null
    private var chargerInfoCharacteristics: BluetoothGattCharacteristic? = null
    private var errorCharacteristics: BluetoothGattCharacteristic? = null

    /**
     * Looks up every characteristic this device uses by its UUID constant. Returns true without
     * checking whether any lookup found something.
     */
    override fun setCharacteristics(gatt: BluetoothGatt): Boolean {
        secureCharacteristics = gatt.getCharacteristic(ValmevoXCharacteristics.HYPERICEX_AUTH_KEY_UUID)
        firmwareRevCharacteristic =  gatt.getCharacteristic(ValmevoXCharacteristics.HYPERICEX_FIRMWARE_REV_UUID)
        chargerInfoCharacteristics =  gatt.getCharacteristic(ValmevoXCharacteristics.HYPERICEX_CHARGER_INFORMATION_UUID)
        errorCharacteristics = gatt.getCharacteristic(ValmevoXCharacteristics.HYPERICEX_ERROR_UUID)
        remainingTimeCharacteristics = gatt.getCharacteristic(ValmevoXCharacteristics.HYPERICEX_REMAINING_TIME_UUID)
        currentTemperatureCharacteristics = gatt.getCharacteristic(ValmevoXCharacteristics.HYPERICEX_CURRENT_TEMPERATURE_SETTINGS_UUID)
        remainingContrastCyclesCharacteristics = gatt.getCharacteristic(ValmevoXCharacteristics.HYPERICEX_REMAINING_CONTRAST_CYCLES_UUID)
        stateCharacteristics = gatt.getCharacteristic(ValmevoXCharacteristics.HYPERICEX_CURRENT_STATE_UUID)
        therapySettingsCharacteristics = gatt.getCharacteristic(ValmevoXCharacteristics.HYPERICEX_THERAPY_SETTINGS_UUID)
        dfuCharacteristics  = gatt.getCharacteristic(ValmevoXCharacteristics.HYPERICEX_DFU_UUID)
        batteryCharacteristics = gatt.getCharacteristic(ValmevoXCharacteristics.HYPERICEX_BATTERY_LEVEL_UUID)
        firmwareRevCharacteristic = gatt.getCharacteristic(ValmevoXCharacteristics.HYPERICEX_FIRMWARE_REV_UUID)
        hardwareRevCharacteristic = gatt.getCharacteristic(ValmevoXCharacteristics.HARDWARE_REV_UUID)
        serialNumCharacteristic = gatt.getCharacteristic(ValmevoXCharacteristics.SERIAL_NUM_UUID)
        return true
    }

    /**
     * Clears the device-specific characteristic fields along with the secure and firmware ones
     * after the link is gone.
     */
    override fun clearCharacteristics() {
        secureCharacteristics = null
        firmwareRevCharacteristic = null
        chargerInfoCharacteristics = null
        errorCharacteristics = null
        remainingTimeCharacteristics = null
        currentTemperatureCharacteristics = null
        remainingContrastCyclesCharacteristics = null
        stateCharacteristics = null
        therapySettingsCharacteristics = null
        dfuCharacteristics = null
        batteryCharacteristics = null
    }

    //region Hypericex specific
    /**
     * Writes a secure password to the hypericex secure gatt characteristic.
     * @param password The password to write to the characteristic. [ByteArray]
     */
    override suspend fun writeSecurePassword(password: ByteArray) {
        // Suspends until the write of the password bytes completes.
        writeCharacteristic(secureCharacteristics, password, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT).suspend()
    }

    /**
     * The callbacks are registered before notifications are switched on, so a collector is already
     * in place when the device starts sending. The enable calls then run one at a time, and each
     * suspends until it is done.
     */
    override suspend fun enableNotifications() {
        setValmevoXStateFlowListener()
        setValmevoXTemperatureFlowListener()
        setValmevoXTimeFlowListener()
        setValmevoXCyclesFlowListener()
        setValmevoXBatteryFlowListener()
        setChargerInfoFlowListener()
        setErrorFlowListener()
        enableNotifications(stateCharacteristics).suspend()
        enableNotifications(currentTemperatureCharacteristics).suspend()
        enableNotifications(remainingTimeCharacteristics).suspend()
        enableNotifications(remainingContrastCyclesCharacteristics).suspend()
        enableNotifications(batteryCharacteristics).suspend()
        enableNotifications(chargerInfoCharacteristics).suspend()
        enableNotifications(errorCharacteristics).suspend()
    }

    /**
     * Stores NO_ERROR when the payload does not decode to an Int or when BleValmevoXError.fromInt
     * finds no match for the code, so the error field never holds null.
     */
    private fun setErrorFlowListener() {
        setNotificationCallback(errorCharacteristics).asFlow()
            .map { it.value.toInt() }
            .onEach { Timber.d("Error notification received: $it") }
            .map { value -> value?.let { BleValmevoXError.fromInt(it) } }
            .onEach { error ->
                notificationFlow.update { it.copy(error = (error ?: BleValmevoXError.NO_ERROR)) }
            }
            .launchIn(deviceManagerScope)
    }

    private fun setChargerInfoFlowListener() {
        // Drops notifications whose payload is null, repeats the previous payload (contentEquals
        // compares the bytes, because arrays compared directly are only equal when they are the
        // same object), is empty, or does not decode to an Int. Only real changes reach
        // chargerInfo.
        setNotificationCallback(chargerInfoCharacteristics).asFlow()
            .mapNotNull { it.value }
            .distinctUntilChanged { old, new -> old.contentEquals(new) }
            .filter { it.isNotEmpty() }
            .mapNotNull { it.toInt() }
            .map { BleValmevoXDeviceChargeSource.fromInt(it) }
            .onEach { source ->
                notificationFlow.update { it.copy(chargerInfo = source) }
            }
            .launchIn(deviceManagerScope)
    }

    private fun setValmevoXCyclesFlowListener() {
        // A payload that does not decode counts as 0 cycles.
        setNotificationCallback(remainingContrastCyclesCharacteristics).asFlow()
            .map { it.value.toInt() ?: 0 }
            .onEach { cycles -> notificationFlow.update { it.copy(remainingContrastCycle = cycles) } }
            .launchIn(deviceManagerScope)
    }

    private fun setValmevoXTimeFlowListener() {
        // Undecodable payloads become 0. A value equal to the stored remainingTime is skipped.
        // After resetHxSession sets remainingTime to null, a notification of 0 still gets through,
        // because 0 does not equal null.
        setNotificationCallback(remainingTimeCharacteristics).asFlow()
            .map { it.value.toInt() ?: 0 }
            .filterNot { it == notificationFlow.value.remainingTime }
            .onEach { time ->
                notificationFlow.update { it.copy(remainingTime = time) }
            }
            .launchIn(deviceManagerScope)
    }

    private fun setValmevoXTemperatureFlowListener() {
        // The !! means a notification without a payload throws inside this collector rather than
        // storing a value.
        setNotificationCallback(currentTemperatureCharacteristics).asFlow()
            .map { valmevoXDataToTemperature(it.value!!) }
            .onEach { temperature ->
                notificationFlow.update { it.copy(temperature = (temperature)) }
            }
            .launchIn(deviceManagerScope)
    }

    /**
     * A value that matches no ValmevoXState entry stores INITIALIZING.
     */
    private fun setValmevoXStateFlowListener() {
        // toInt's result, null included, is handed straight to ValmevoXState.fromInt.
        setNotificationCallback(stateCharacteristics).asFlow()
            .map { data -> ValmevoXState.fromInt(data.value.toInt()) }
            .onEach { state -> notificationFlow.update { it.copy(state = (state)) } }
            .launchIn(deviceManagerScope)
    }

    private fun setValmevoXBatteryFlowListener() {
        // A payload that does not decode is stored as battery level 0.
        setNotificationCallback(batteryCharacteristics).asFlow()
            .map { it.value.toInt() ?: 0 }
            .onEach { level -> notificationFlow.update { it.copy(batteryLevel = level) } }
            .launchIn(deviceManagerScope)
    }

    /**
     * Writes the PAUSED state first, then a remaining time of 0. The state write only waits its
     * 250 ms delay and queues the write, so the time write can start before the state write has
     * finished.
     */
    override suspend fun stopRoutineOnDevice() {
        setCurrentValmevoXState(ValmevoXState.PAUSED)
        setRemainingTime(0)
    }

    /**
     * Therapy settings are always written first. The configuration's subtype then decides whether
     * the contrast cycle count or the remaining time is written next.
     */
    override suspend fun setupValmevoXConfiguration(configuration: BleValmevoXConfiguration) {
        setTherapySettings(configuration.therapySettings)
        when (configuration) {
            is BleValmevoXConfiguration.Contrast -> {
                // should write contrast cycles
                Timber.d("RemainingContrastCycle setting contrast cycles :${configuration.remainingContrastCycles}")
                // The cycle count goes out through toBytes, without any reordering, unlike the
                // time values.
                configuration.remainingContrastCycles.toBytes().let {
                    writeRequest(
                        remainingContrastCyclesCharacteristics,
                        it,
                        type = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT)
                }
            }
            is BleValmevoXConfiguration.Cold,
            is BleValmevoXConfiguration.Hot,
            -> {
                // should write remaining time
                (if (configuration is BleValmevoXConfiguration.Cold) {
                    // The enclosing branch already limits configuration to Cold or Hot. This if
                    // chain smart-casts it so remainingTime can be read from either subtype.
                    configuration.remainingTime
                } else if (configuration is BleValmevoXConfiguration.Hot) {
                    configuration.remainingTime
                } else {
                    throw IllegalStateException("Invalid configuration type!")
                }).also { remainingTime ->
                    Timber.d("remainingTime setting write $remainingTime}")
                    // Sends the two bytes from toTwoBytes in reverse order. For example, if
                    // toTwoBytes gives [a, b] for a time, the device receives [b, a].
                    remainingTime.toTwoBytes().reversed().toByteArray().let {
                        writeRequest(
                            remainingTimeCharacteristics,
                            it,
                            type = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT)
                    }
                }
            }
        }
    }

    override suspend fun setTherapySettings(therapySettings: BleValmevoXTherapySettings) {
        // The settings are packed into one Int by their toInt, split into two bytes, and the byte
        // order is reversed before writing.
        writeRequest(
            therapySettingsCharacteristics,
            therapySettings.toInt().toTwoBytes().reversedArray(),
            type = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
        )
    }

    /**
     * Hands out the mutable flow itself, not a read-only view, so outside code can also change the
     * state it holds.
     */
    override val valmevoXDeviceNotificationFlow: MutableStateFlow<ValmevoXDeviceNotificationState>
        get() = this.notificationFlow

    override suspend fun readRemainingHXCycles(): Int {
        // Returns 0 when the read gives null, whether because the request failed to produce a
        // value or the bytes do not decode.
        return readRequest(remainingContrastCyclesCharacteristics) {
            it.value.toInt()
        } ?: 0
    }

    override suspend fun readHXRemainingTime(): Int {
        // Same rule as the cycle read: a null result becomes 0.
        return readRequest(remainingTimeCharacteristics) {
            it.value.toInt()
        } ?: 0
    }

    override suspend fun resetHxSession() {
        // The local remainingTime is cleared before the device writes. Observers therefore see
        // null at once, and the next time notification, even 0, is not filtered out as a
        // duplicate.
        notificationFlow.update {
            it.copy(remainingTime = null)
        }
        // A time of zero is encoded the same way setRemainingTime encodes it: two bytes from
        // toTwoBytes, reversed.
        0
            .toTwoBytes()
            .reversed()
            .toByteArray()
            .run {
                writeRequest(remainingTimeCharacteristics, this)
            }

        // The cycle counter is zeroed with toBytes, matching setRemainingContrastCycles.
        0.toBytes()
            .run {
                writeRequest(remainingContrastCyclesCharacteristics, this)
            }
    }

    /**
     * Writes the given error code back to the error characteristic, using the same reversed
     * two-byte form as the time writes.
     */
    override suspend fun resetError(hxError: Int) {
        hxError
            .toTwoBytes()
            .reversedArray()
            .let {
                writeRequest(errorCharacteristics, it)
            }
    }

    override suspend fun setRemainingContrastCycles(cycle: Int) {
        Timber.d("Setting remaining contrast cycles to $cycle")
        // Waits for the cycle write through writeRequest, using the same encoding as the Contrast
        // branch of setupValmevoXConfiguration.
        writeRequest(remainingContrastCyclesCharacteristics, cycle.toBytes(), type = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT)
    }

    override suspend fun setRemainingTime(remainingTime: Int) {
        // Runs the write on Dispatchers.IO. Every other method in this class either runs on the
        // caller's context or uses the injected ioDispatcher.
        withContext(Dispatchers.IO) {
            writeRequest(
                remainingTimeCharacteristics,
                remainingTime.toTwoBytes().reversed().toByteArray(),
                type = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT)
        }
    }

    override suspend fun readHXBatteryLevel(): Int {
        // A null read result becomes level 0, as in the other read methods.
        return readRequest(batteryCharacteristics) { it.value.toInt() } ?: 0
    }

    override suspend fun onReconnect() {

    }

    override suspend fun readError(): Int {
        // Returns 0 when the read gives null. This is the same number that stands for no error, so
        // a failed read and an error-free device look alike to the caller.
        return readRequest(errorCharacteristics) { it.value.toInt() } ?: 0
    }

    override suspend fun setCurrentValmevoXState(state: ValmevoXState) {
        // Waits 250 ms before every state write, including each pause and stop.
        delay(250)
        // enqueue queues the write and returns without waiting for it, so the log line below means
        // the write was queued, not that the device accepted it.
        writeCharacteristic(
            stateCharacteristics,
            state.value.toBytes(),
            BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
        ).enqueue()
        Timber.d("Setting state wrote: $state")
    }

    override suspend fun pauseDevice() {
        setCurrentValmevoXState(ValmevoXState.PAUSED)
    }

    override suspend fun resumeDevice() {
        TODO("Not yet implemented")
    }

    /**
     * Switches to the injected ioDispatcher to send a fixed four-byte sequence to the DFU
     * characteristic without a response.
     */
    override suspend fun enableFwUpdate() = withContext(ioDispatcher) {
        // Returns true once the suspended write completes. Any exception from the write is caught
        // and turned into false, so the caller gets no error detail.
        return@withContext try {
            writeCharacteristic(
                dfuCharacteristics,
                byteArrayOf(0xDE.toByte(), 0xAD.toByte(), 0xBE.toByte(), 0xEF.toByte()),
                BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
            ).suspend()
            true
        } catch (ex: Exception) {
            false
        }
    }
    //endregion

    //region Common Characteristic setup
    override fun setCommonCharacteristics(gatt: BluetoothGatt) {
        // Fills in the base class's revision and serial fields. The firmware and serial UUIDs come
        // from Venom2Characteristics, and the hardware and software UUIDs from
        // ValmevoXCharacteristics.
        firmwareRevCharacteristic = gatt.getCharacteristic(Venom2Characteristics.FIRMWARE_REV_UUID)
        serialNumCharacteristic = gatt.getCharacteristic(Venom2Characteristics.SERIAL_NUM_UUID)
        hardwareRevCharacteristic = gatt.getCharacteristic(ValmevoXCharacteristics.HARDWARE_REV_UUID)
        softwareRevCharacteristic = gatt.getCharacteristic(ValmevoXCharacteristics.SOFTWARE_REV_UUID)
    }
    //endregion
}
