/*
 * Drives a BLE compression device over GATT and mirrors its live values into one MutableStateFlow
 * of NtNotificationState. setCharacteristics and setCommonCharacteristics resolve the
 * characteristic references that every read, write and notification call here goes through, so
 * they must run before enableNotifications or any setter. enableNotifications seeds the state from
 * direct reads, then attaches one listener per characteristic that copies its decoded value into a
 * single field. Every update to the shared state uses a read, copy and compareAndSet loop, so
 * concurrent updaters each retry until their field lands without overwriting another's change.
 * onReconnect replays a stored NormatecEliteConfiguration onto the device.
 */
package com.valmevo.ble.device_managers.normatec_elite

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context

import com.valmevo.ble.core.BaseDeviceManagerImpl
import com.valmevo.ble.device_managers.normatec.data.BleNormatecError
import com.valmevo.ble.device_managers.normatec.data.BleNormatecState
import com.valmevo.ble.device_managers.normatec.data.NtCharacteristics
import com.valmevo.ble.device_managers.normatec.data.NtNotificationState
import com.valmevo.ble.device_managers.normatec_elite.data.NormatecEliteCharacteristics
import com.valmevo.ble.device_managers.normatec_elite.data.NormatecEliteConfiguration
import com.valmevo.ble.util.getCharacteristic
import com.valmevo.ble.util.toBytes
import com.valmevo.ble.util.toFourBytes
import com.valmevo.ble.util.toHex
import com.valmevo.ble.util.toInt

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

import no.nordicsemi.android.ble.ktx.asFlow
import no.nordicsemi.android.ble.ktx.suspend

/**
 * Device manager for the Normatec Elite.
 * The IO Dispatcher is used when enabling the firmware update mode.
 * @see NormatecEliteDeviceManager
 * @see BaseDeviceManagerImpl
 */
class NormatecEliteDeviceManagerImplementation(
    context: Context,
    private val ioDispatcher: CoroutineDispatcher,
    computationDispatcher: CoroutineDispatcher,
) : BaseDeviceManagerImpl<NtNotificationState>(context, ioDispatcher, computationDispatcher), NormatecEliteDeviceManager {

    /**
     * Characteristic references are null until setCharacteristics fills them from the connected
     * GATT; the read, write and notification calls below are handed these fields as they stand.
     */
    private var normatecZoneBoostCharacteristics: BluetoothGattCharacteristic? = null
    private var normatecSessionTimeCharacteristics: BluetoothGattCharacteristic? = null
    private var normatecPowerLevelCharacteristics: BluetoothGattCharacteristic? = null
    private var normatecZoneNumbersCharacteristics: BluetoothGattCharacteristic? = null
    private var normatecCustomLevelCharacteristics: BluetoothGattCharacteristic? = null
    private var normatecCounterCharacteristics: BluetoothGattCharacteristic? = null
    private var normatecRfPairingAddress: BluetoothGattCharacteristic? = null
    private var normatecDfuEnableCharacteristics: BluetoothGattCharacteristic? = null
    private var stateCharacteristics: BluetoothGattCharacteristic? = null
    private var errorCharacteristics: BluetoothGattCharacteristic? = null
    private var normatecCurrentZoneCharacteristics: BluetoothGattCharacteristic? = null

    /**
     * normatecTime starts at 900, the same value used when the initial read fails.
     */
    private val notificationFlow = MutableStateFlow(NtNotificationState(normatecTime = 900))
    /**
     * Holds the values onReconnect writes back to the device; stays at the
     * NormatecEliteConfiguration defaults until setReconnectSettings replaces it.
     */
    private var normatecEliteReconnectConfiguration = NormatecEliteConfiguration()

    /**
     * Writes the device address into the shared state before the base connect runs, so observers
     * see the MAC alongside the values that arrive once the connection is up.
     */
    override suspend fun connectDevice(device: BluetoothDevice, isReconnect: Boolean) {
        flowLoop@do {
            val currentValue = notificationFlow.value
            // compareAndSet fails if another coroutine replaced the state after it was read on the
            // previous line; the loop then rereads and retries, so the other update is kept.
            val updated = notificationFlow.compareAndSet(
                currentValue, currentValue.copy(
                    mac = device.address
                )
            )
        } while (!updated)
        super.connectDevice(device, isReconnect)
    }

    /**
     * Hands out the backing MutableStateFlow itself, so a caller that writes to it changes the
     * same state the listeners update.
     */
    override val ntNotificationFlow: MutableStateFlow<NtNotificationState>
        get() = notificationFlow

    /**
     * Looks up each device-specific characteristic by UUID; must run before enableNotifications,
     * since the listeners and notification enables use whatever these fields hold at that point.
     */
    override fun setCharacteristics(gatt: BluetoothGatt): Boolean {
        normatecZoneBoostCharacteristics =
            gatt.getCharacteristic(NormatecEliteCharacteristics.NORMATEC_ELITE_ZONE_BOOST_UUID)
        normatecSessionTimeCharacteristics =
            gatt.getCharacteristic(NormatecEliteCharacteristics.NORMATEC_ELITE_TIME_UUID)
        normatecPowerLevelCharacteristics =
            gatt.getCharacteristic(NormatecEliteCharacteristics.NORMATEC_ELITE_LEVEL_UUID)
        normatecZoneNumbersCharacteristics =
            gatt.getCharacteristic(NormatecEliteCharacteristics.NORMATEC_ELITE_ZONES_UUID)
        normatecCustomLevelCharacteristics =
            gatt.getCharacteristic(NormatecEliteCharacteristics.NORMATEC_ELITE_CUSTOM_ZONES_UUID)
        normatecCounterCharacteristics =
            gatt.getCharacteristic(NormatecEliteCharacteristics.NORMATEC_ELITE_REST_TIME_UUID)
        normatecRfPairingAddress =
            gatt.getCharacteristic(NormatecEliteCharacteristics.NORMATEC_ELITE_RF_PAIRING_UUID)
        stateCharacteristics = gatt.getCharacteristic(NormatecEliteCharacteristics.NORMATEC_ELITE_STATE_UUID)
        errorCharacteristics = gatt.getCharacteristic(NormatecEliteCharacteristics.NORMATEC_ELITE_ERROR_UUID)
        // batteryLevelCharacteristics and secureCharacteristics are inherited fields; the secure
        // one is the target of writeSecurePassword.
        batteryLevelCharacteristics =
            gatt.getCharacteristic(NormatecEliteCharacteristics.DEVICE_BATTERY_LEVEL_UUID)
        normatecDfuEnableCharacteristics =
            gatt.getCharacteristic(NormatecEliteCharacteristics.NORMATEC_ELITE_DFU_OTA_UUID)
        secureCharacteristics = gatt.getCharacteristic(NormatecEliteCharacteristics.SECURE_UUID)
        normatecCurrentZoneCharacteristics =
            gatt.getCharacteristic(NormatecEliteCharacteristics.NORMATEC_ELITE_CURRENT_ZONES_UUID)
        // Returns true whatever the lookups produced, so an absent characteristic is not reported
        // through this result.
        return true
    }

    /**
     * Resets the cached references, including the inherited revision, secure and battery ones, to
     * null, so setCharacteristics has to run again before the next reads and writes.
     */
    override fun clearCharacteristics() {
        firmwareRevCharacteristic = null
        softwareRevCharacteristic = null
        secureCharacteristics = null
        batteryLevelCharacteristics = null
        errorCharacteristics = null
        stateCharacteristics = null
        normatecZoneNumbersCharacteristics = null
        normatecPowerLevelCharacteristics = null
        normatecZoneBoostCharacteristics = null
        normatecSessionTimeCharacteristics = null
        normatecCurrentZoneCharacteristics = null
        normatecCustomLevelCharacteristics = null
        normatecRfPairingAddress = null
    }

    /**
     * Sends the password as a default write with response and suspends until the request
     * completes.
     */
    override suspend fun writeSecurePassword(password: ByteArray) {
        writeCharacteristic(secureCharacteristics, password, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT).suspend()
    }

    /**
     * Reads the initial Device values and turns on all of the Notifications needed to update current Device State in the notificationFlow
     * @see NormatecEliteCharacteristics
     */
    override suspend fun enableNotifications() {
        // All five reads sit inside the loop, so a failed compareAndSet repeats the 200 ms pause
        // and every device read before trying again.
        flowLoop@do {
            val currentValue = notificationFlow.value
            delay(200)  // Short pause before reading the initial values
            // Each read falls back to a default when it yields null: 900 for session time,
            // matching the initial flow value, power level 3, zone boost 0, battery 0 and
            // NO_ERROR. State is set to READY regardless of what the device reports.
            val sessionTime = getTime() ?: 900
            val powerLevel = getPowerLevel() ?: 3
            val zoneBoost = getZoneBoost() ?: 0
            val battery = getInitialBatteryLevel() ?: 0
            val error = getDeviceError() ?: BleNormatecError.NO_ERROR
            val updated = notificationFlow.compareAndSet(
                currentValue, currentValue.copy(
                    batteryLevel = battery,
                    error = error,
                    normatecTime = sessionTime,
                    state = BleNormatecState.READY,
                    zoneBoost = zoneBoost,
                    powerLevel = powerLevel,
                )
            )
        } while (!updated)

        // Sets callbacks for Flows
        setStateFlowListener()
        // Every listener registers its callback before the matching enableNotifications call
        // below, so a notification arriving as soon as it is switched on already has a callback in
        // place.
        setSessionTimeFlowListener()
        setPowerLevelFlowListener()
        setErrorFlowListener()
        setBatteryFlowListener()
        setCounterTimeFlowListener()
        setCustomLevelFlowListener()
        setCurrentZoneFlowListener()
        setZoneBoostFlowListener()

        // Enables Device Notifications
        enableNotifications(stateCharacteristics).suspend()

        // Each enable call suspends until it finishes, so the characteristics are switched on one
        // after another in this order.
        enableNotifications(normatecSessionTimeCharacteristics).suspend()
        enableNotifications(normatecPowerLevelCharacteristics).suspend()
        enableNotifications(errorCharacteristics).suspend()
        enableNotifications(batteryLevelCharacteristics).suspend()
        enableNotifications(normatecCounterCharacteristics).suspend()
        enableNotifications(normatecZoneBoostCharacteristics).suspend()
        enableNotifications(normatecCustomLevelCharacteristics).suspend()
        enableNotifications(normatecCurrentZoneCharacteristics).suspend()
    }

    /**
     * Writes code 0 to the error characteristic, the same integer space that getDeviceError and
     * the error listener decode through BleNormatecError.fromInt.
     */
    override suspend fun clearErrorCharacteristics() {
        writeRequest(errorCharacteristics, 0.toBytes(), BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT)
    }

    /**
     * Splits each payload by position: bytes [40, 5, 60, 8] give pressures [40, 60] from the even
     * indices and times [5, 8] from the odd ones. A null payload becomes an empty array, so both
     * lists come out empty.
     */
    private fun setCustomLevelFlowListener() {
        setNotificationCallback(normatecCustomLevelCharacteristics)
            .asFlow()
            .map { data ->
                val bytes = data.value ?: ByteArray(0)
                // Even bytes hold zone pressures, odd bytes hold zone times
                Pair(
                    bytes.filterIndexed { index, _ -> index % 2 == 0 }.map { it.toInt() },
                    bytes.filterIndexed { index, _ -> index % 2 == 1 }.map { it.toInt() },
                )
            }
            .onEach { customLevels ->
                flowLoop@ do {
                    val currentValue = notificationFlow.value
                    val updated = notificationFlow.compareAndSet(
                        currentValue, currentValue.copy(
                            zonePulsingData = customLevels.second.toMutableList(),
                            zonePressureData = customLevels.first.toMutableList()
                        )
                    )
                } while (!updated)
            }.launchIn(deviceManagerScope)
    }

    /**
     * A payload that toInt cannot turn into a number, including a null one, becomes 0, which sets
     * normatecTime to 0 rather than keeping the previous value.
     */
    private fun setSessionTimeFlowListener() {
        setNotificationCallback(normatecSessionTimeCharacteristics)
            .asFlow()
            .map { it.value.toInt() ?: 0 }
            .onEach { sessionTime ->
                flowLoop@ do {
                    val currentValue = notificationFlow.value
                    val updated = notificationFlow.compareAndSet(
                        currentValue, currentValue.copy(
                            normatecTime = sessionTime
                        )
                    )
                } while (!updated)
            }.launchIn(deviceManagerScope)
    }

    /**
     * Decodes the raw integer through BleNormatecState.fromInt; a null or unreadable payload is
     * passed in as 0.
     */
    private fun setStateFlowListener() {
        setNotificationCallback(stateCharacteristics)
            .asFlow()
            .map { it.value.toInt() ?: 0 }
            .map { BleNormatecState.fromInt(it) }
            .onEach { state ->
                flowLoop@ do {
                    val currentValue = notificationFlow.value
                    val updated = notificationFlow.compareAndSet(
                        currentValue, currentValue.copy(
                            state = state
                        )
                    )
                } while (!updated)
            }.launchIn(deviceManagerScope)
    }

    /**
     * Copies the decoded counter value into the counter field; a null decode stores 0.
     */
    private fun setCounterTimeFlowListener() {
        setNotificationCallback(normatecCounterCharacteristics)
            .asFlow()
            .map { it.value.toInt() ?: 0 }
            .onEach { counterTime ->
                flowLoop@ do {
                    val currentValue = notificationFlow.value
                    val updated = notificationFlow.compareAndSet(
                        currentValue, currentValue.copy(
                            counter = counterTime,
                        )
                    )

                } while (!updated)
            }.launchIn(deviceManagerScope)
    }

    /**
     * Tracks the zone the device reports as current in currentZone; a null decode stores 0.
     */
    private fun setCurrentZoneFlowListener() {
        setNotificationCallback(normatecCurrentZoneCharacteristics)
            .asFlow()
            .map { it.value.toInt() ?: 0 }
            .onEach { currentZone ->
                flowLoop@ do {
                    val currentValue = notificationFlow.value
                    val updated = notificationFlow.compareAndSet(
                        currentValue, currentValue.copy(
                            currentZone = currentZone,
                        )
                    )

                } while (!updated)
            }.launchIn(deviceManagerScope)
    }

    /**
     * Keeps zoneBoost in step with device notifications, in addition to the read-back that
     * setZoneBoost performs after its own write.
     */
    private fun setZoneBoostFlowListener() {
        setNotificationCallback(normatecZoneBoostCharacteristics)
            .asFlow()
            .map { it.value.toInt() ?: 0 }
            .onEach { zoneBoosted ->
                flowLoop@ do {
                    val currentValue = notificationFlow.value
                    val updated = notificationFlow.compareAndSet(
                        currentValue, currentValue.copy(
                            zoneBoost = zoneBoosted,
                        )
                    )
                } while (!updated)
            }.launchIn(deviceManagerScope)
    }

    /**
     * Listens on the same characteristic that setPressureLevel writes to, so the state's
     * powerLevel changes only when the device notifies, not when the write is sent.
     */
    private fun setPowerLevelFlowListener() {
        setNotificationCallback(normatecPowerLevelCharacteristics)
            .asFlow()
            .map { it.value.toInt() ?: 0 }
            .onEach { powerLevel ->
                flowLoop@ do {
                    val currentValue = notificationFlow.value
                    val updated = notificationFlow.compareAndSet(
                        currentValue, currentValue.copy(
                            powerLevel = powerLevel
                        )
                    )
                } while (!updated)
            }.launchIn(deviceManagerScope)
    }

    /**
     * Battery notifications overwrite the value getInitialBatteryLevel supplied during
     * enableNotifications.
     */
    private fun setBatteryFlowListener() {
        setNotificationCallback(batteryLevelCharacteristics)
            .asFlow()
            .map { it.value.toInt() ?: 0 }
            .onEach { batteryLevel ->
                flowLoop@ do {
                    val currentValue = notificationFlow.value
                    val updated = notificationFlow.compareAndSet(
                        currentValue, currentValue.copy(
                            batteryLevel = batteryLevel
                        )
                    )
                } while (!updated)
            }.launchIn(deviceManagerScope)
    }

    /**
     * Maps the error code through BleNormatecError.fromInt, the same decoding getDeviceError uses
     * for direct reads.
     */
    private fun setErrorFlowListener() {
        setNotificationCallback(errorCharacteristics)
            .asFlow()
            .map { it.value.toInt() ?: 0 }
            .map { BleNormatecError.fromInt(it) }
            .onEach { errorCode ->
                flowLoop@ do {
                    val currentValue = notificationFlow.value
                    val updated = notificationFlow.compareAndSet(
                        currentValue, currentValue.copy(
                            error = errorCode
                        )
                    )
                } while (!updated)
            }.launchIn(deviceManagerScope)
    }

    override suspend fun setPressureLevel(pressureLevel: Int) {
        // Uses write without response, unlike most setters here, so no acknowledgement from the
        // device is requested.
        writeRequest(normatecPowerLevelCharacteristics, pressureLevel.toBytes(), BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE)
    }

    /**
     * Returns whatever toInt yields for the payload; callers treat a null result as a failed read,
     * as enableNotifications and addSubtractTime do with their fallbacks.
     */
    override suspend fun getTime() = readRequest(normatecSessionTimeCharacteristics) {
        it.value.toInt()
    }

    override suspend fun pairDevice(mac: String) {
        // Appends two zero segments before splitting, so a six-pair colon-separated address
        // becomes eight bytes with the last two set to 0. Each segment is parsed as hexadecimal
        // into a UInt and narrowed to a byte, so FF becomes byte -1; a segment that is not valid
        // hex throws NumberFormatException.
        val repaired = "$mac:00:00"
        val data =
            repaired.split(":")                                                     // separator between bytes
                .map { it.toUInt(radix = 16).toByte() }
                .toByteArray()
        // Sent without response, like setPressureLevel.
        writeRequest(normatecRfPairingAddress, data, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE)
    }

    /**
     * Only stores the configuration; nothing is written to the device until onReconnect runs.
     */
    override fun setReconnectSettings(configuration: NormatecEliteConfiguration) {
        normatecEliteReconnectConfiguration = configuration
    }

    /**
     * Returns the raw pairing bytes formatted by toHex, or null when the payload is null.
     */
    override suspend fun readPairingAddress() = readRequest(normatecRfPairingAddress) {
        it.value?.toHex()
    }

    override suspend fun setTime(time: Int) {
        // Encodes the time with toFourBytes rather than the toBytes encoding the other integer
        // setters use.
        writeRequest(normatecSessionTimeCharacteristics, time.toFourBytes(), BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT)
    }

    override suspend fun addSubtractTime(increment: Int) {
        // Reads the time from the device rather than the cached normatecTime, so the increment
        // applies to the device's value at that moment.
        val currentTime = getTime() ?: 0
        // A negative increment acts as a subtraction: 600 plus -60 gives 540. If the decrease is
        // larger than the current time, the result is clamped to 0, e.g. 30 plus -60 becomes 0.
        // A failed read counts as 0.
        val newTime = (currentTime + increment).coerceAtLeast(0)

        writeRequest(normatecSessionTimeCharacteristics, newTime.toFourBytes(), BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT)
    }

    /**
     * The read-back is inside the loop, so a lost compareAndSet race triggers another device read;
     * a null read stores 0.
     */
    override suspend fun setZoneBoost(modifiedZone: Int) {
        writeRequest(normatecZoneBoostCharacteristics, modifiedZone.toBytes(), BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT)

        // Read back the boosted zone into the notification state
        flowLoop@ do {
            val currentValue = notificationFlow.value
            var newBoost = getZoneBoost() ?: 0
            val updated = notificationFlow.compareAndSet(
                currentValue, currentValue.copy(
                    zoneBoost = newBoost
                )
            )
        } while (!updated)
    }

    override suspend fun setCustomZoneLevels(zonePressure: List<Int>, zoneTime: List<Int>) {
        // The array is fixed at ten bytes and is written whole, so slots beyond the lists'
        // combined size stay 0, and each value is narrowed with toByte.
        val fullLevels = ByteArray(10) // 5 x zone pressures 5 x zone times
        var i = 0
        var j = 0
        // i counts zone times and j counts pressures; their sum is the next slot, so odd slots
        // take zoneTime[i] and even slots take zonePressure[j]. With pressures [40, 60] and times
        // [5, 8] the slots fill as 40, 5, 60, 8, the layout the custom level listener splits
        // apart.
        while (i + j < zonePressure.size + zoneTime.size) {
            if ((i + j) % 2 == 1) {
                // Zone time
                fullLevels[i + j] = zoneTime[i].toByte()
                i++

                continue
            }
            // Zone pressure
            fullLevels[i + j] = zonePressure[j].toByte()
            j++
        }
        writeRequest(normatecCustomLevelCharacteristics, fullLevels, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT)
    }

    override suspend fun setAvailableZoneNumber(numZones: Int) {
        // Writes the zone count with the same toBytes encoding and default write type as the other
        // integer setters.
        writeRequest(normatecZoneNumbersCharacteristics, numZones.toBytes(), BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT)
    }

    override suspend fun setDeviceState(state: BleNormatecState) {
        // Sends the state's value field, the integer that BleNormatecState.fromInt decodes in the
        // state listener.
        writeRequest(stateCharacteristics, state.value.toBytes(), BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT)
    }

    /**
     * The lambda maps a null decode to code 0 before fromInt, so a readable payload never yields a
     * null error here.
     */
    override suspend fun getDeviceError() = readRequest(errorCharacteristics) {
        BleNormatecError.fromInt((it.value.toInt() ?: 0))
    }

    override suspend fun getPowerLevel() = readRequest(normatecPowerLevelCharacteristics) {
        it.value.toInt()
    }

    override suspend fun getZoneBoost() = readRequest(normatecZoneBoostCharacteristics) {
        it.value.toInt()
    }

    /**
     * Writes PAUSE through setDeviceState; resumeDevice below does the same with RUN.
     */
    override suspend fun pauseDevice() = setDeviceState(BleNormatecState.PAUSE)

    override suspend fun resumeDevice() = setDeviceState(BleNormatecState.RUN)

    override suspend fun enableFwUpdate(): Boolean {
        // Runs on the IO dispatcher; any exception from enabling notifications or from the write
        // returns false, otherwise the result is true, without checking any reply from the device.
        return withContext(ioDispatcher) {
            try {
                // Registers the callback before enabling notifications on the update
                // characteristic, then waits 300 ms before sending the command as UTF-8 bytes and
                // another 300 ms after it.
                setNotificationCallback(normatecDfuEnableCharacteristics)
                enableNotifications(normatecDfuEnableCharacteristics).suspend()
                delay(300)
                val message = "TTM_ENTER-OTA".toByteArray()
                writeRequest(normatecDfuEnableCharacteristics, message, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT)
                delay(300)
            } catch (e: Exception) {
                return@withContext false
            }

            return@withContext true
        }
    }

    override fun setCommonCharacteristics(gatt: BluetoothGatt) {
        // Fills the inherited revision and serial references, mixing UUIDs from
        // NormatecEliteCharacteristics and NtCharacteristics.
        firmwareRevCharacteristic = gatt.getCharacteristic(NormatecEliteCharacteristics.FIRMWARE_REV_UUID)
        softwareRevCharacteristic = gatt.getCharacteristic(NtCharacteristics.SOFTWARE_REV_UUID)
        serialNumCharacteristic = gatt.getCharacteristic(NormatecEliteCharacteristics.SERIAL_NUM_UUID)
        hardwareRevCharacteristic = gatt.getCharacteristic(NtCharacteristics.HARDWARE_REV_UUID)
    }

    /**
     * Replays the stored configuration in a fixed order: state, time, pressure, zone boost, then
     * zone count; setZoneBoost also refreshes zoneBoost in the shared state by reading it back.
     */
    override suspend fun onReconnect() {
        // Configure reconnect settings
        setDeviceState(normatecEliteReconnectConfiguration.state)
        setTime(normatecEliteReconnectConfiguration.duration)
        setPressureLevel(normatecEliteReconnectConfiguration.pressureLevel)
        setZoneBoost(normatecEliteReconnectConfiguration.zoneBoosted)
        setAvailableZoneNumber(normatecEliteReconnectConfiguration.zones)

        // Configure the state directly
        flowLoop@ do {
            // The state field is copied straight from the configuration instead of waiting for a
            // state notification from the device.
            val currentValue = notificationFlow.value
            val updated = notificationFlow.compareAndSet(
                currentValue, currentValue.copy(
                    state = normatecEliteReconnectConfiguration.state
                )
            )
        } while (!updated)
    }
}
