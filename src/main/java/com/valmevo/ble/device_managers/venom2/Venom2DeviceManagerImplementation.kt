/*
 * Drives one BLE device over GATT through the base manager. setCharacteristics resolves the
 * characteristic handles from a connected BluetoothGatt. enableNotifications then attaches
 * decoders that turn raw values into typed settings; each decoded value is emitted as a single
 * event and merged into one shared state. Commands read and write those same handles through the
 * base class's readRequest and writeRequest. The handles must be resolved before notifications or
 * commands are used. onReconnect takes the last merged state and writes it back to the device.
 */
package com.valmevo.ble.device_managers.venom2

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import com.valmevo.ble.core.BaseDeviceManagerImpl
import com.valmevo.ble.util.getCharacteristic
import com.valmevo.ble.util.toBytes
import com.valmevo.ble.util.toFourBytes
import com.valmevo.ble.util.toInt
import com.valmevo.ble.util.toTwoBytes
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import no.nordicsemi.android.ble.ktx.asFlow
import no.nordicsemi.android.ble.ktx.suspend

class Venom2DeviceManagerImplementation(context: Context, private val ioDispatcher: CoroutineDispatcher, computationDispatcher: CoroutineDispatcher) :
    BaseDeviceManagerImpl<Venom2NotificationState>(context, ioDispatcher, computationDispatcher),
    Venom2DeviceManager {
    /**
     * Handles for this device's own characteristics. They stay null until setCharacteristics runs
     * and become null again after clearCharacteristics.
     */
    private var batteryCharacteristics: BluetoothGattCharacteristic? = null
    private var remainingTimeCharacteristics: BluetoothGattCharacteristic? = null
    private var stateCharacteristics: BluetoothGattCharacteristic? = null
    private var temperatureCharacteristics: BluetoothGattCharacteristic? = null
    private var vibrationCharacteristics: BluetoothGattCharacteristic? = null
    private var errorCharacteristics: BluetoothGattCharacteristic? = null
    private var dfuCharacteristics: BluetoothGattCharacteristic? = null

    /**
     * Each handle comes from a lookup by UUID, and the secure one is stored in a field the base
     * class owns. The result is true whatever each lookup returned.
     */
    override fun setCharacteristics(gatt: BluetoothGatt): Boolean {
        batteryCharacteristics = gatt.getCharacteristic(Venom2Characteristics.BATTERY_LEVEL_UUID)
        errorCharacteristics = gatt.getCharacteristic(Venom2Characteristics.ERROR_UUID)
        remainingTimeCharacteristics = gatt.getCharacteristic(Venom2Characteristics.REMAINING_TIME_UUID)
        stateCharacteristics = gatt.getCharacteristic(Venom2Characteristics.CURRENT_STATE_UUID)
        secureCharacteristics = gatt.getCharacteristic(Venom2Characteristics.SECURE_UUID)
        vibrationCharacteristics = gatt.getCharacteristic(Venom2Characteristics.VIBRATION_SETTINGS_UUID)
        temperatureCharacteristics = gatt.getCharacteristic(Venom2Characteristics.TEMPERATURE_SETTINGS_UUID)
        dfuCharacteristics = gatt.getCharacteristic(Venom2Characteristics.DFU_UUID)
        return true
    }

    /**
     * Drops every handle that setCharacteristics assigned, including the inherited secure one. The
     * firmware, serial, hardware and software handles from setCommonCharacteristics are not reset
     * here.
     */
    override fun clearCharacteristics() {
        batteryCharacteristics = null
        errorCharacteristics = null
        remainingTimeCharacteristics = null
        stateCharacteristics = null
        secureCharacteristics = null
        vibrationCharacteristics = null
        temperatureCharacteristics = null
        dfuCharacteristics = null
    }

    /**
     * The write uses WRITE_TYPE_DEFAULT, so it waits for the peripheral's acknowledgment before
     * returning.
     */
    override suspend fun writeSecurePassword(password: ByteArray) {
        writeCharacteristic(secureCharacteristics, password, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT).suspend()
    }

    /**
     * The callbacks are registered before any subscription is enabled, so a value the device sends
     * right after enabling already has a decoder. The enables run one after another, each
     * suspending until it completes.
     */
    override suspend fun enableNotifications() {
        setStateFlowListener()
        setBatteryFlowListener()
        setTimeFlowListener()
        setHeatFlowListener()
        setVibrateFlowListener()
        setErrorFlowListener()
        enableNotifications(stateCharacteristics).suspend()
        enableNotifications(batteryCharacteristics).suspend()
        enableNotifications(remainingTimeCharacteristics).suspend()
        enableNotifications(temperatureCharacteristics).suspend()
        enableNotifications(vibrationCharacteristics).suspend()
        enableNotifications(errorCharacteristics).suspend()
    }

    /**
     * Holds the latest value of every field, merged from all listeners. As a StateFlow it keeps
     * only the newest combined state, and onReconnect reads it back.
     */
    private val notificationFlow = MutableStateFlow(Venom2NotificationState())

    /**
     * The same values as single events, for collectors that handle each notification.
     */
    private val notificationEvents = MutableSharedFlow<Venom2Notification>()
    /**
     * The raw bytes become an Int and then a BleVenom2State. The event is emitted before the
     * merged state is updated.
     */
    private fun setStateFlowListener() {
        setNotificationCallback(stateCharacteristics)
            .asFlow()
            .map { it.value.toInt() }
            .map { BleVenom2State.fromInt(it) }
            .onEach { state ->
                notificationEvents.emit(Venom2Notification.State(state))
                // Every listener also stamps the current device address, so the merged state names
                // whichever device sent the last value.
                notificationFlow.update { currentState ->
                    currentState.copy(
                        state = state,
                        address = bluetoothDevice?.address
                    )
                }
            }.launchIn(deviceManagerScope)
    }

    /**
     * The event is emitted only for a non-null level, but the merged state takes the value even
     * when it is null.
     */
    private fun setBatteryFlowListener() {
        setNotificationCallback(batteryCharacteristics)
            .asFlow()
            .map { it.value.toInt() }
            .onEach { battery ->
                battery?.let { notificationEvents.emit(Venom2Notification.Battery(it)) }
                // A null battery value replaces any earlier level in the merged state.
                notificationFlow.update { currentState ->
                    currentState.copy(
                        batteryLevel = battery,
                        address = bluetoothDevice?.address
                    )
                }
            }.launchIn(deviceManagerScope)
    }

    /**
     * Null handling matches the battery listener: a null time skips the event but still clears
     * remainingTime in the state.
     */
    private fun setTimeFlowListener() {
        setNotificationCallback(remainingTimeCharacteristics)
            .asFlow()
            .map { it.value.toInt() }
            .onEach { time ->
                time?.let { notificationEvents.emit(Venom2Notification.RemainingTime(it)) }
                // This is the value onReconnect later writes back as the remaining time.
                notificationFlow.update { currentState ->
                    currentState.copy(
                        remainingTime = time,
                        address = bluetoothDevice?.address
                    )
                }
            }.launchIn(deviceManagerScope)
    }

    /**
     * Decodes the value into a BleVenom2HeatSetting. The same conversion is used when the heat
     * level is read by getHeatLevel.
     */
    private fun setHeatFlowListener() {
        setNotificationCallback(temperatureCharacteristics)
            .asFlow()
            .map { it.value.toInt() }
            .map { BleVenom2HeatSetting.toBleVenom2HeatSetting(it) }
            .onEach { setting ->
                notificationEvents.emit(Venom2Notification.HeatSetting(setting))
                // onReconnect reads this heat value, falling back to OFF when it is null.
                notificationFlow.update { currentState ->
                    currentState.copy(
                        address = bluetoothDevice?.address,
                        heat = setting
                    )
                }
            }.launchIn(deviceManagerScope)
    }

    /**
     * Decodes through BleVenom2VibrationSetting.fromDeviceInt, the same mapping
     * getVibrationPattern uses.
     */
    private fun setVibrateFlowListener() {
        setNotificationCallback(vibrationCharacteristics)
            .asFlow()
            .map { it.value.toInt() }
            .map { BleVenom2VibrationSetting.fromDeviceInt(it) }
            .onEach { setting ->
                notificationEvents.emit(Venom2Notification.VibrationSetting(setting))
                // onReconnect reads this vibration value, falling back to OFF when it is null.
                notificationFlow.update { currentState ->
                    currentState.copy(
                        address = bluetoothDevice?.address,
                        vibrate = setting
                    )
                }
            }.launchIn(deviceManagerScope)
    }

    /**
     * Decodes error codes from the device into BleVenom2Error. clearError writes 0 to this same
     * characteristic.
     */
    private fun setErrorFlowListener() {
        setNotificationCallback(errorCharacteristics)
            .asFlow()
            .map { it.value.toInt() }
            .map { BleVenom2Error.fromInt(it) }
            .onEach { error ->
                notificationEvents.emit(Venom2Notification.Error(error))
                // The error stays in the merged state until the device sends another value on this
                // characteristic.
                notificationFlow.update { currentState ->
                    currentState.copy(
                        address = bluetoothDevice?.address,
                        error = error
                    )
                }
            }.launchIn(deviceManagerScope)
    }

    /**
     * Exposes the merged state read-only. New collectors get the current value at once.
     */
    override val deviceNotificationFlow: Flow<Venom2NotificationState>
        get() = notificationFlow

    /**
     * The shared flow has no replay, so a collector sees only events emitted after it subscribes.
     */
    override val notifications: Flow<Venom2Notification>
        get() = notificationEvents

    override suspend fun setHeatLevel(level: BleVenom2HeatSetting) {
        // Sends the setting's value encoded by toBytes.
        writeRequest(temperatureCharacteristics, level.value.toBytes())
    }

    override suspend fun getHeatLevel(): BleVenom2HeatSetting? =
        readRequest(temperatureCharacteristics) {
            // Reads byte 0 as an unsigned 8-bit value. If the read yields null, the let is skipped
            // and the result is null.
            it.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0)
        }?.let { BleVenom2HeatSetting.toBleVenom2HeatSetting(it) }

    override suspend fun setVibrationPattern(pattern: BleVenom2VibrationSetting) {
        writeRequest(vibrationCharacteristics, pattern.value.toBytes())
    }

    override suspend fun getVibrationPattern(): BleVenom2VibrationSetting? =
        readRequest(vibrationCharacteristics) {
            // A missing byte is treated as 0 before decoding. A null comes back only when
            // readRequest itself returns null.
            it.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0) ?: 0
        }?.let { BleVenom2VibrationSetting.fromDeviceInt(it) }

    override suspend fun startDevice() {
        // Starting the device means writing the RUNNING state value to the state characteristic.
        writeRequest(stateCharacteristics, BleVenom2State.RUNNING.value.toBytes())
    }

    override suspend fun getRemainingTime(): Int? =
        readRequest(remainingTimeCharacteristics) {
            // Decodes with the same toInt conversion the time listener uses.
            it.value.toInt()
        }

    override suspend fun addSubtractTime(value: Int) {
        // The current time is read from the device first; a null read counts as 0. Adding 60 to an
        // unreadable time therefore writes 60.
        val timeNow = getRemainingTime() ?: 0
        // A time of 600 with a value of -60 yields 540; a decrease larger than the time gives 0.
        val newTime = (timeNow + value).coerceAtLeast(0)
        // The new time is written as two bytes, matching setRemainingTime.
        writeRequest(remainingTimeCharacteristics, newTime.toTwoBytes())
    }

    override suspend fun setRemainingTime(value: Int) {
        // Writes the value as given, with no clamp at zero, unlike addSubtractTime.
        writeRequest(remainingTimeCharacteristics, value.toTwoBytes())
    }

    override suspend fun clearError() {
        // Writing 0 to the error characteristic is what clearing the error means here.
        writeRequest(errorCharacteristics, 0.toBytes())
    }

    override suspend fun pauseDevice() {
        // Pausing writes the IDLING state, the same state onReconnect forces in the merged state.
        writeRequest(stateCharacteristics, BleVenom2State.IDLING.value.toBytes())
    }

    override suspend fun resumeDevice() {
        TODO("Not yet implemented")
    }

    override suspend fun enableFwUpdate(): Boolean {
        // The write runs on the IO dispatcher. Any exception from it is caught and turned into
        // false.
        return withContext(ioDispatcher){
            try {
                // DFU trigger value
                writeCharacteristic(
                    dfuCharacteristics,
                    0xdeadbeef.toInt().toFourBytes(),
                    BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
                ).suspend()
                // The write is sent without a response, so true means only that the request
                // completed without throwing, not that the device acted on it.
                true
            }catch (e:Exception){
                false
            }
        }
    }

    override fun setCommonCharacteristics(gatt: BluetoothGatt) {
        // Stores the device-information handles in fields the base class owns.
        firmwareRevCharacteristic = gatt.getCharacteristic(Venom2Characteristics.FIRMWARE_REV_UUID)
        serialNumCharacteristic = gatt.getCharacteristic(Venom2Characteristics.SERIAL_NUM_UUID)
        hardwareRevCharacteristic = gatt.getCharacteristic(Venom2Characteristics.HARDWARE_REV_UUID)
        softwareRevCharacteristic = gatt.getCharacteristic(Venom2Characteristics.SOFTWARE_REV_UUID)
    }

    override suspend fun onReconnect() {
        // The device is paused first, and the local state is set to IDLING without waiting for a
        // state notification.
        pauseDevice()
        notificationFlow.update { currentState -> currentState.copy(state = BleVenom2State.IDLING) }
        // Each value is read from the merged state after the update above. Missing values fall
        // back to 900 seconds of time, heat OFF and vibration OFF.
        val time = notificationFlow.value.remainingTime ?: DURATION_DEFAULT_TOTAL_TIME_SECONDS
        setRemainingTime(time)
        val heat = notificationFlow.value.heat ?: BleVenom2HeatSetting.OFF
        setHeatLevel(heat)
        val vibrationSetting = notificationFlow.value.vibrate ?: BleVenom2VibrationSetting.OFF
        setVibrationPattern(vibrationSetting)
    }

    companion object {
        /**
         * 15 minutes converted to 900 seconds. It is used only as the fallback time in
         * onReconnect.
         */
        private val DURATION_DEFAULT_TOTAL_TIME_SECONDS = TimeUnit.MINUTES.toSeconds(15).toInt()
    }
}
