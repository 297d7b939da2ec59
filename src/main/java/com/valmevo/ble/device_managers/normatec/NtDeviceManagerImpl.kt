/*
 * Connects to several device types over BLE and turns their GATT characteristics into one
 * observable state plus a set of read and write commands. setCharacteristics must run first: it
 * picks the UUID set for the current bleDeviceType and fills the characteristic fields, which are
 * all null until then. enableNotifications then registers one listener per characteristic, and
 * each listener copies its decoded value into a single field of the shared notificationFlow. The
 * command methods read and write those same fields one request at a time. The firmware methods use
 * the DFU and MCU characteristics, which only the two NORMATEC_3 types ever receive.
 */
package com.valmevo.ble.device_managers.normatec

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import com.valmevo.ble.core.BaseDeviceManagerImpl
import com.valmevo.ble.core.calculateCRC16
import com.valmevo.ble.device_managers.normatec.data.BleNormatecAttachment
import com.valmevo.ble.device_managers.normatec.data.BleNormatecChargerState
import com.valmevo.ble.device_managers.normatec.data.BleNormatecConfiguration
import com.valmevo.ble.device_managers.normatec.data.BleNormatecError
import com.valmevo.ble.device_managers.normatec.data.BleNormatecState
import com.valmevo.ble.device_managers.normatec.data.NtCharacteristics
import com.valmevo.ble.device_managers.normatec.data.NtNotificationState
import com.valmevo.ble.device_managers.venom2.Venom2Characteristics
import com.valmevo.ble.util.BleDeviceType
import com.valmevo.ble.util.McuUpdateStatus
import com.valmevo.ble.util.chunkedSequence
import com.valmevo.ble.util.getCharacteristic
import com.valmevo.ble.util.isContinuousState
import com.valmevo.ble.util.isErrorState
import com.valmevo.ble.util.isNormalState
import com.valmevo.ble.util.toBytes
import com.valmevo.ble.util.toFourBytes
import com.valmevo.ble.util.toInt
import com.valmevo.ble.util.toNormatecDuration
import java.io.InputStream
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlin.math.ceil
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import no.nordicsemi.android.ble.ktx.asFlow
import no.nordicsemi.android.ble.ktx.suspend
import timber.log.Timber

/**
 * Uses members not declared in this class, such as bleDeviceType, deviceManagerScope, readRequest,
 * writeRequest and the battery, secure and revision characteristic fields, and fills in or reads
 * them from its overrides.
 */
class NtDeviceManagerImpl(
    context: Context,
    ioDispatcher: CoroutineDispatcher,
    computationDispatcher: CoroutineDispatcher
) : BaseDeviceManagerImpl<NtNotificationState>(context, ioDispatcher, computationDispatcher),
    NtDeviceManager {
    /**
     * Each characteristic field stays null until setCharacteristics assigns it and is reset to
     * null by clearCharacteristics.
     */
    private var normatecAttachmentCharacteristics: BluetoothGattCharacteristic? = null
    private var normatecChargerStateCharacteristics: BluetoothGattCharacteristic? = null
    private var normatecZoneNumbersCharacteristics: BluetoothGattCharacteristic? = null
    private var normatecPowerLevelCharacteristics: BluetoothGattCharacteristic? = null
    private var normatecZoneBoostCharacteristics: BluetoothGattCharacteristic? = null
    /**
     * Assigned only in the non-NORMATEC_3 branch of setCharacteristics, so it stays null for the
     * two NORMATEC_3 types.
     */
    private var normatecModeCharacteristics: BluetoothGattCharacteristic? = null
    private var normatecSessionTimeCharacteristics: BluetoothGattCharacteristic? = null
    private var normatecCounterCharacteristics: BluetoothGattCharacteristic? = null
    private var normatecCurrentZoneCharacteristics: BluetoothGattCharacteristic? = null
    /**
     * These three are assigned only for the two NORMATEC_3 types and stay null for every other
     * type.
     */
    private var normatecDfuEnableCharacteristics: BluetoothGattCharacteristic? = null
    private var normatecMcuEnableCharacteristics: BluetoothGattCharacteristic? = null
    private var normatecMcuDataCharacteristics: BluetoothGattCharacteristic? = null

    /**
     * Assigned only for the NORMATEC_3 types, like the firmware-update fields above.
     */
    private var normatecCustomLevelCharacteristics: BluetoothGattCharacteristic? = null
    private var errorCharacteristics: BluetoothGattCharacteristic? = null
    private var stateCharacteristics: BluetoothGattCharacteristic? = null

    /**
     * Holds the latest decoded value of every notified characteristic. Each listener changes only
     * its own field through update and copy, which is an atomic read-modify-write, so two
     * listeners firing close together do not overwrite each other's fields.
     */
    private val notificationFlow = MutableStateFlow(NtNotificationState())

    /**
     * Returns true without checking the lookups, so a characteristic the device lacks shows up
     * later as a null field rather than as a failed setup.
     */
    override fun setCharacteristics(gatt: BluetoothGatt): Boolean {
        batteryLevelCharacteristics =
            gatt.getCharacteristic(NtCharacteristics.DEVICE_BATTERY_LEVEL_UUID)

        // NORMATEC_3 and NORMATEC_3_CHINA_JAPAN share one UUID set. Every other type, including
        // NORMATEC_2 and NORMATEC_2_PRO, takes the else branch, which adds the mode characteristic
        // but has no secure, DFU, MCU or custom-level characteristic.
        when (bleDeviceType) {
            BleDeviceType.NORMATEC_3, BleDeviceType.NORMATEC_3_CHINA_JAPAN -> {
                secureCharacteristics =
                    gatt.getCharacteristic(NtCharacteristics.NORMATEC3_AUTH_KEY_UUID)

                stateCharacteristics =
                    gatt.getCharacteristic(NtCharacteristics.NORMATEC3_STATE_UUID)
                normatecAttachmentCharacteristics =
                    gatt.getCharacteristic(NtCharacteristics.NORMATEC3_ATTACHMENT_UUID)
                normatecZoneNumbersCharacteristics =
                    gatt.getCharacteristic(NtCharacteristics.NORMATEC3_ZONES_UUID)
                normatecPowerLevelCharacteristics =
                    gatt.getCharacteristic(NtCharacteristics.NORMATEC3_LEVEL_UUID)
                normatecZoneBoostCharacteristics =
                    gatt.getCharacteristic(NtCharacteristics.NORMATEC3_BOOST_UUID)
                normatecSessionTimeCharacteristics =
                    gatt.getCharacteristic(NtCharacteristics.NORMATEC3_TIME_UUID)
                normatecCounterCharacteristics =
                    gatt.getCharacteristic(NtCharacteristics.NORMATEC3_COUNTER_UUID)
                normatecCurrentZoneCharacteristics =
                    gatt.getCharacteristic(NtCharacteristics.NORMATEC3_CURRENT_ZONE_UUID)
                errorCharacteristics =
                    gatt.getCharacteristic(NtCharacteristics.NORMATEC3_ERROR_UUID)

                normatecDfuEnableCharacteristics =
                    gatt.getCharacteristic(NtCharacteristics.NORMATEC3_DFU_OTA_UUID)
                normatecMcuEnableCharacteristics =
                    gatt.getCharacteristic(NtCharacteristics.NORMATEC3_MCU_OTA_UUID)
                normatecMcuDataCharacteristics =
                    gatt.getCharacteristic(NtCharacteristics.NORMATEC3_MCU_DATA_UUID)

                normatecCustomLevelCharacteristics =
                    gatt.getCharacteristic(NtCharacteristics.NORMATEC3_CUSTOM_LEVEL_UUID)
                normatecChargerStateCharacteristics =
                    gatt.getCharacteristic(NtCharacteristics.NORMATEC3_CHARGER_STATE_UUID)
            }
            else -> {
                stateCharacteristics =
                    gatt.getCharacteristic(NtCharacteristics.NORMATEC_STATE_UUID)
                normatecAttachmentCharacteristics =
                    gatt.getCharacteristic(NtCharacteristics.NORMATEC_ATTACHMENT_UUID)
                normatecZoneNumbersCharacteristics =
                    gatt.getCharacteristic(NtCharacteristics.NORMATEC_ZONES_UUID)
                normatecPowerLevelCharacteristics =
                    gatt.getCharacteristic(NtCharacteristics.NORMATEC_LEVEL_UUID)
                normatecZoneBoostCharacteristics =
                    gatt.getCharacteristic(NtCharacteristics.NORMATEC_BOOST_UUID)
                normatecSessionTimeCharacteristics =
                    gatt.getCharacteristic(NtCharacteristics.NORMATEC_TIME_UUID)
                normatecCounterCharacteristics =
                    gatt.getCharacteristic(NtCharacteristics.NORMATEC_COUNTER_UUID)
                normatecCurrentZoneCharacteristics =
                    gatt.getCharacteristic(NtCharacteristics.NORMATEC_CURRENT_ZONE_UUID)
                errorCharacteristics =
                    gatt.getCharacteristic(NtCharacteristics.NORMATEC_ERROR_UUID)
                normatecModeCharacteristics =
                    gatt.getCharacteristic(NtCharacteristics.NORMATEC_MODE_UUID)
                normatecChargerStateCharacteristics =
                    gatt.getCharacteristic(NtCharacteristics.NORMATEC_CHARGER_STATE_UUID)
            }
        }

        return true
    }

    /**
     * Nulls every field that setCharacteristics can assign, plus the firmware and software
     * revision fields, so nothing from an earlier GATT session is reused.
     */
    override fun clearCharacteristics() {
        firmwareRevCharacteristic = null
        softwareRevCharacteristic = null
        secureCharacteristics = null
        batteryLevelCharacteristics = null
        errorCharacteristics = null
        stateCharacteristics = null
        normatecAttachmentCharacteristics = null
        normatecModeCharacteristics = null
        normatecZoneNumbersCharacteristics = null
        normatecPowerLevelCharacteristics = null
        normatecZoneBoostCharacteristics = null
        normatecSessionTimeCharacteristics = null
        normatecCounterCharacteristics = null
        normatecCurrentZoneCharacteristics = null
        normatecDfuEnableCharacteristics = null
        normatecMcuEnableCharacteristics = null
        normatecMcuDataCharacteristics = null
        normatecCustomLevelCharacteristics = null
        normatecChargerStateCharacteristics = null
    }

    override suspend fun writeSecurePassword(
        password: ByteArray
    ) {
        // Only the two NORMATEC_3 types go on to the write. Every other type returns at once,
        // because its secure characteristic is never assigned.
        when (bleDeviceType) {
            BleDeviceType.NORMATEC_3, BleDeviceType.NORMATEC_3_CHINA_JAPAN -> {
                // No Security Chars for NT2 devices
            }
            else -> return
        }

        // The notification callback is registered before the password write so that any reply
        // notification is collected in deviceManagerScope. The collected values are not used.
        setNotificationCallback(secureCharacteristics).asFlow().launchIn(deviceManagerScope)
        writeRequest(
            secureCharacteristics, password,
            BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
        )
    }

    // region Init Device
    override suspend fun enableNotifications() {
        // Only NORMATEC_2 and NORMATEC_2_PRO take the NT2 path. Every other type, including any
        // type outside the NORMATEC_3 pair, takes the NT3 path.
        when (bleDeviceType) {
            BleDeviceType.NORMATEC_2,
            BleDeviceType.NORMATEC_2_PRO -> {
                Timber.d("NT: InitializeNt2")
                enableNt2Notifications()
            }

            else -> {
                Timber.d("NT: InitializeNt3")
                enableNt3Notifications()
            }
        }
    }

    /**
     * Prepares the device before listening: it reads power level, writes the mode byte and brings
     * the state to READY. It then registers every listener and only after that enables
     * notifications, so the first notifications already reach a callback.
     */
    private suspend fun enableNt2Notifications() {
        // The read's result is discarded by the empty lambda.
        readRequest(normatecPowerLevelCharacteristics) {}
        // Mode exists only for non-NORMATEC_3 types, which is why only this path writes it.
        writeRequest(normatecModeCharacteristics, byteArrayOf(0x01), BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT)
        // Runs before the state listener exists and before any notification is enabled, so the
        // state transitions it writes are not reflected in notificationFlow.
        setNormatecState()

        // Unlike the NT3 path, this path registers a session-time listener and decodes attachment
        // with BleNormatecAttachment.fromInt rather than the explicit NT3 value mapping.
        setBatteryFlowListener()
        setNormatecPowerLevelCharacteristicsListener()
        setErrorFlowListener()
        setNormatecSessionTimeCharacteristicsListener()

        setNormatecStateCharacteristicsListener()
        setNormatecCounterCharacteristicsListener()
        setNormatecCurrentZoneCharacteristicsListener()
        setNormatecZoneBoostCharacteristicsListener()
        setNormatecChargerStateCharacteristicsListener()
        setNormatecAttachmentCharacteristicsListener()

        // Each suspend waits until the library finishes enabling that notification before the next
        // one starts, so the enables run strictly one after another.
        enableNotifications(batteryLevelCharacteristics).suspend()
        enableNotifications(errorCharacteristics).suspend()

        enableNotifications(normatecSessionTimeCharacteristics).suspend()
        enableNotifications(stateCharacteristics).suspend()
        enableNotifications(normatecCounterCharacteristics).suspend()
        enableNotifications(normatecCurrentZoneCharacteristics).suspend()
        enableNotifications(normatecZoneBoostCharacteristics).suspend()
        enableNotifications(normatecAttachmentCharacteristics).suspend()

        enableNotifications(normatecPowerLevelCharacteristics).suspend()
        enableNotifications(normatecChargerStateCharacteristics).suspend()
    }

    /**
     * Subscribes to the MCU-enable characteristic first and only logs its replies as UTF-8 text.
     * The NT3 path registers no session-time listener, so normatecTime in notificationFlow changes
     * only on the NT2 path.
     */
    private suspend fun enableNt3Notifications() {
        setNotificationCallback(normatecMcuEnableCharacteristics).asFlow()
            .map { it.value?.toString(Charsets.UTF_8) }
            .onEach { response -> Timber.d("mcu enable response:$response") }
            .launchIn(deviceManagerScope)

        enableNotifications(normatecMcuEnableCharacteristics).suspend()

        setBatteryFlowListener()
        setNormatecPowerLevelCharacteristicsListener()
        setErrorFlowListener()
        setNormatecStateCharacteristicsListener()
        setNormatecCounterCharacteristicsListener()
        setNormatecCurrentZoneCharacteristicsListener()

        setNormatecZoneBoostCharacteristicsListener()
        setNormatecChargerStateCharacteristicsListener()
        setNT3AttachmentCharacteristicsListener()
        setNormatecCustomLevelCharacteristicsListener()


        // The counter is enabled first. The 200 ms pauses that follow add a fixed 9 × 200 = 1800
        // ms on top of the time the nine further enables take.
        enableNotifications(normatecCounterCharacteristics).suspend()
        delay(200)
        enableNotifications(batteryLevelCharacteristics).suspend()
        delay(200)
        enableNotifications(errorCharacteristics).suspend()
        delay(200)
        enableNotifications(stateCharacteristics).suspend()

        delay(200)
        enableNotifications(normatecCurrentZoneCharacteristics).suspend()
        delay(200)
        enableNotifications(normatecZoneBoostCharacteristics).suspend()
        delay(200)
        enableNotifications(normatecAttachmentCharacteristics).suspend()

        delay(200)
        enableNotifications(normatecPowerLevelCharacteristics).suspend()
        delay(200)
        enableNotifications(normatecChargerStateCharacteristics).suspend()
        delay(200)
        enableNotifications(normatecCustomLevelCharacteristics).suspend()
    }

    /**
     * Splits one notification into two lists by position. For example, bytes [10, 5, 20, 6] give
     * pressures [10, 20] and times [5, 6]. A null value gives two empty lists. Byte.toInt keeps
     * the sign, so a byte 0xC8 becomes -56.
     */
    private fun setNormatecCustomLevelCharacteristicsListener() {
        setNotificationCallback(normatecCustomLevelCharacteristics).asFlow()
            .map { data ->
                // Bytes alternate between zone pressure (even index) and zone time (odd index)
                val bytes = data.value ?: byteArrayOf()
                val pressures = bytes.filterIndexed { index, _ -> index % 2 == 0 }.map { it.toInt() }
                val times = bytes.filterIndexed { index, _ -> index % 2 == 1 }.map { it.toInt() }
                Pair(pressures, times)
            }
            .onEach {
                // The odd-index times go to zonePulsingData and the even-index pressures go to
                // zonePressureData. This mirrors the layout that setNt3CustomZoneLevels writes.
                notificationFlow.update { currentState ->
                    currentState.copy(
                        zonePulsingData = it.second.toMutableList(),
                        zonePressureData = it.first.toMutableList(),
                    )
                }
            }.launchIn(deviceManagerScope)
    }

    /**
     * A null from toInt is stored as 0.
     */
    private fun setNormatecSessionTimeCharacteristicsListener() {
        setNotificationCallback(normatecSessionTimeCharacteristics).asFlow()
            .map { it.value.toInt() ?: 0 }
            .onEach { sessionTime ->
                notificationFlow.update { currentState ->
                    currentState.copy(normatecTime = sessionTime)
                }
            }.launchIn(deviceManagerScope)
    }

    /**
     * Unlike the other listeners, this one passes toInt's result to fromInt without a 0 fallback.
     */
    private fun setNormatecStateCharacteristicsListener() {
        setNotificationCallback(stateCharacteristics).asFlow()
            .map { it.value.toInt() }
            .map { BleNormatecState.fromInt(it) }
            .onEach { state ->
                notificationFlow.update { currentState ->
                    currentState.copy(state = state)
                }
            }.launchIn(deviceManagerScope)
    }

    /**
     * getNormatecTime reads this same counter characteristic, and setNormatecTime adds its value
     * to the target on NT3.
     */
    private fun setNormatecCounterCharacteristicsListener() {
        setNotificationCallback(normatecCounterCharacteristics).asFlow()
            .map { it.value.toInt() ?: 0 }
            .onEach { counter ->
                notificationFlow.update { currentState ->
                    currentState.copy(counter = counter)
                }
            }.launchIn(deviceManagerScope)
    }

    private fun setNormatecCurrentZoneCharacteristicsListener() {
        setNotificationCallback(normatecCurrentZoneCharacteristics).asFlow()
            .map { it.value.toInt() ?: 0 }
            .onEach { currentZone ->
                notificationFlow.update { currentState ->
                    currentState.copy(currentZone = currentZone)
                }
            }.launchIn(deviceManagerScope)
    }

    private fun setNormatecZoneBoostCharacteristicsListener() {
        setNotificationCallback(normatecZoneBoostCharacteristics).asFlow()
            .map { it.value.toInt() ?: 0 }
            .onEach { zoneBoosted ->
                notificationFlow.update { currentState ->
                    currentState.copy(zoneBoost = zoneBoosted)
                }
            }.launchIn(deviceManagerScope)
    }

    /**
     * The raw value is logged before it is mapped, so an unexpected attachment code is visible in
     * the logs.
     */
    private fun setNormatecAttachmentCharacteristicsListener() {
        setNotificationCallback(normatecAttachmentCharacteristics).asFlow()
            .map { it.value.toInt() ?: 0 }
            .onEach { attachmentValue -> Timber.d("NT: attachment value $attachmentValue") }
            .map { BleNormatecAttachment.fromInt(it) }
            .onEach { attachment ->
                notificationFlow.update { currentState ->
                    currentState.copy(attachment = attachment)
                }
            }.launchIn(deviceManagerScope)
    }

    /**
     * Maps 0x02 to HIPS and 0x03 to ARMS. Any other value, including null, becomes LEGS. This is
     * the same mapping getNormatec3Attachment uses and the reverse of the one in initNt3.
     */
    private fun setNT3AttachmentCharacteristicsListener() {
        setNotificationCallback(normatecAttachmentCharacteristics).asFlow()
            .map { it.value.toInt() }
            .onEach { attachmentValue -> Timber.d("NT3: attachment value $attachmentValue") }
            .map { attachmentValue ->
                when (attachmentValue) {
                    0x02 -> BleNormatecAttachment.HIPS
                    0x03 -> BleNormatecAttachment.ARMS
                    else -> BleNormatecAttachment.LEGS
                }
            }
            .onEach { attachment ->
                notificationFlow.update { currentState ->
                    currentState.copy(attachment = attachment)
                }
            }.launchIn(deviceManagerScope)
    }

    private fun setNormatecPowerLevelCharacteristicsListener() {
        setNotificationCallback(normatecPowerLevelCharacteristics).asFlow()
            .map { it.value.toInt() ?: 0 }
            .onEach { powerLevel ->
                notificationFlow.update { currentState ->
                    currentState.copy(powerLevel = powerLevel)
                }
            }.launchIn(deviceManagerScope)
    }
    /**
     * A null reading becomes 0 before fromInt. The one-off getter instead falls back to UNPLUGGED
     * when the read itself yields null.
     */
    private fun setNormatecChargerStateCharacteristicsListener() {
        setNotificationCallback(normatecChargerStateCharacteristics).asFlow()
            .map { it.value.toInt() ?: 0 }
            .map { BleNormatecChargerState.fromInt(it) }
            .onEach { chargerState ->
                notificationFlow.update { currentState ->
                    currentState.copy(chargerState = chargerState)
                }
            }.launchIn(deviceManagerScope)
    }

    private fun setBatteryFlowListener() {
        setNotificationCallback(batteryLevelCharacteristics).asFlow()
            .map { it.value.toInt() ?: 0 }
            .onEach { batteryLevel ->
                notificationFlow.update { currentState ->
                    currentState.copy(batteryLevel = batteryLevel)
                }
            }.launchIn(deviceManagerScope)
    }

    /**
     * A null reading is decoded as BleNormatecError.fromInt(0).
     */
    private fun setErrorFlowListener() {
        setNotificationCallback(errorCharacteristics).asFlow()
            .map { it.value.toInt() ?: 0 }
            .map { BleNormatecError.fromInt(it) }
            .onEach { errorCode ->
                notificationFlow.update { currentState ->
                    currentState.copy(error = errorCode)
                }
            }.launchIn(deviceManagerScope)
    }

    /**
     * Returns the same MutableStateFlow that the listeners update, so collectors receive a new
     * NtNotificationState each time any single field changes.
     */
    override val ntNotificationFlow: MutableStateFlow<NtNotificationState>
        get() = notificationFlow

    // endregion Init Device

    // region Internal Manipulation
    override suspend fun setPressureLevel(pressureLevel: Int) {
        // The only write in this class that uses WRITE_TYPE_NO_RESPONSE, so the device does not
        // acknowledge it.
        writeRequest(
            normatecPowerLevelCharacteristics, pressureLevel.toBytes(),
            BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
        )
    }

    /**
     * Writes attachment, zones, power and boost, then sets the session time according to the state
     * the current time value is in. Any exception stops the remaining writes and is only logged,
     * so a failure part-way leaves a partial configuration and the method still returns normally.
     */
    override suspend fun initNormatec(configuration: BleNormatecConfiguration) {
        try {
            writeRequest(
                normatecAttachmentCharacteristics, configuration.attachment.value.toBytes(),
                BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
            )
            Timber.d("NT: init attachment ${configuration.attachment}")
            writeRequest(
                normatecZoneNumbersCharacteristics, configuration.zones.toBytes(),
                BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
            )
            writeRequest(
                normatecPowerLevelCharacteristics, configuration.powerLevel.toBytes(),
                BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
            )
            // Boost is always reset to 0 here, whereas initNt3 writes configuration.zoneBoosted.
            writeRequest(
                normatecZoneBoostCharacteristics, 0.toBytes(),
                BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
            )

            // The boost value read back here is discarded.
            readRequest(normatecZoneBoostCharacteristics) { }

            // May be null. In that case none of the three checks below match and only the else
            // branch logs.
            val currentSetTime = readRequest(normatecSessionTimeCharacteristics) {
                it.value.toInt()
            }
            when {
                // Writes -300 first, then computes the new duration from the value the device
                // reports after that write rather than from currentSetTime. If that read yields
                // null, no duration is written.
                currentSetTime?.isContinuousState == true -> {
                    writeRequest(
                        normatecSessionTimeCharacteristics, (-300).toFourBytes(),
                        BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                    )
                    readRequest(normatecSessionTimeCharacteristics) {
                        it.value.toInt()
                    }?.let {
                        writeRequest(
                            normatecSessionTimeCharacteristics,
                            it.toNormatecDuration(configuration.duration).toFourBytes(),
                            BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                        )
                    }
                }
                // Same sequence as the continuous case, but the first write is 0.
                currentSetTime?.isErrorState == true -> {
                    writeRequest(
                        normatecSessionTimeCharacteristics, 0.toFourBytes(),
                        BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                    )
                    readRequest(normatecSessionTimeCharacteristics) {
                        it.value.toInt()
                    }?.let {
                        writeRequest(
                            normatecSessionTimeCharacteristics,
                            it.toNormatecDuration(configuration.duration).toFourBytes(),
                            BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                        )
                    }
                }
                // A normal value needs no reset write, so the duration is computed directly from
                // currentSetTime.
                currentSetTime?.isNormalState == true -> {
                    writeRequest(
                        normatecSessionTimeCharacteristics,
                        currentSetTime.toNormatecDuration(configuration.duration).toFourBytes(),
                        BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                    )
                }
                else -> {
                    Timber.d("TIME SETUP not normal state ble")
                }
            }
        } catch (e: Exception) {
            Timber.d("initializeNormatec exception : $e")
        }
        // Logged after an exception too, because the catch block does not return.
        Timber.d("NT: initialized finished 1")
    }

    /**
     * Converts the configuration's attachment value into the NT3 encoding. For example, 2 becomes
     * 0x03, which the NT3 listener decodes as ARMS. The value 1 and any unlisted value both become
     * 0x01.
     */
    override suspend fun initNt3(ntConfiguration: BleNormatecConfiguration) {
        // Maps the NT2 attachment value to the value the NT3 expects
        val mapNt2AttachmentToNT3 = when (ntConfiguration.attachment.value) {
            3 -> 0x02
            2 -> 0x03
            1 -> 0x01
            else -> 0x01
        }
        // Runs on Dispatchers.IO and calls writeCharacteristic(...).suspend() directly. Adding up
        // the delays in setNormatecState and in this block gives a fixed 200 + 200 + 200 + 200 +
        // 1500 + 500 = 2800 ms of waiting besides the requests themselves.
        withContext(Dispatchers.IO) {
            try {
                // Every branch of setNormatecState writes READY last, so the configuration below
                // is written after the device has been told READY.
                setNormatecState()
                writeCharacteristic(
                    normatecAttachmentCharacteristics, mapNt2AttachmentToNT3.toBytes(),
                    BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                ).suspend()

                delay(200)
                writeCharacteristic(
                    normatecZoneNumbersCharacteristics, ntConfiguration.zones.toBytes(),
                    BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                ).suspend()

                delay(200)
                writeCharacteristic(
                    normatecZoneBoostCharacteristics, ntConfiguration.zoneBoosted.toBytes(),
                    BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                ).suspend()

                delay(200)

                delay(1500)
                // The duration is written as is, without the toNormatecDuration step that
                // initNormatec uses.
                writeCharacteristic(
                    normatecSessionTimeCharacteristics,
                    ntConfiguration.duration.toFourBytes(),
                    BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                ).suspend()
                delay(500)
                writeCharacteristic(
                    normatecPowerLevelCharacteristics,
                    ntConfiguration.powerLevel.toBytes(),
                    BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                ).suspend()
            } catch (e: Exception) {
                // Any failure skips the remaining writes and is logged without the exception, and
                // the caller gets no error.
                Timber.e("Nt3 initial configuration error")
            }
        }
    }

    /**
     * Moves the device to READY through intermediate states. For example, from FINISH it writes
     * PAUSE, QUIT and READY in that order, and from QUIT it writes only READY. If the read yields
     * null, the value 1 is passed to fromInt.
     */
    private suspend fun setNormatecState() {
        val currentState =
            BleNormatecState.fromInt(readRequest(stateCharacteristics) { it.value.toInt() } ?: 1)
        Timber.d("NT_GO currentState:$currentState")
        // The 200 ms pause comes before the first state write, after the read.
        delay(200)

        when (currentState) {
            BleNormatecState.RUN -> {
                writeRequest(
                    stateCharacteristics, BleNormatecState.PAUSE.value.toBytes(),
                    BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                )
                writeRequest(
                    stateCharacteristics, BleNormatecState.QUIT.value.toBytes(),
                    BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                )
                writeRequest(
                    stateCharacteristics, BleNormatecState.READY.value.toBytes(),
                    BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                )
            }
            BleNormatecState.PAUSE -> {
                writeRequest(
                    stateCharacteristics, BleNormatecState.QUIT.value.toBytes(),
                    BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                )
                writeRequest(
                    stateCharacteristics, BleNormatecState.READY.value.toBytes(),
                    BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                )
            }
            BleNormatecState.FINISH -> {
                writeRequest(
                    stateCharacteristics, BleNormatecState.PAUSE.value.toBytes(),
                    BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                )
                writeRequest(
                    stateCharacteristics, BleNormatecState.QUIT.value.toBytes(),
                    BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                )
                writeRequest(
                    stateCharacteristics, BleNormatecState.READY.value.toBytes(),
                    BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                )
            }
            BleNormatecState.QUIT -> {
                writeRequest(
                    stateCharacteristics, BleNormatecState.READY.value.toBytes(),
                    BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                )
            }
            BleNormatecState.READY, BleNormatecState.ADJUSTING -> {
                writeRequest(
                    stateCharacteristics, BleNormatecState.READY.value.toBytes(),
                    BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                )
            }
        }
    }

    /**
     * Reads the counter characteristic, not the session-time characteristic.
     */
    override suspend fun getNormatecTime(): Int? {
        return readRequest(normatecCounterCharacteristics) {
            it.value.toInt()
        }
    }

    /**
     * On NT2 the interval is written as the absolute target. On NT3 the current counter is added
     * first: interval 300 with counter 120 writes 420, and a null counter counts as 0.
     */
    override suspend fun setNormatecTime(defaultDurationIncrementInterval: Int, isNT3: Boolean) {
        var targetTime = defaultDurationIncrementInterval
        if (isNT3) {
            targetTime += getNormatecTime() ?: 0
        }
        writeRequest(
            normatecSessionTimeCharacteristics, targetTime.toFourBytes(),
            BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
        )
        if (!isNT3) {
            return
        }
        // Only the NT3 call waits 400 ms before returning. The NT2 call returns straight after the
        // write.
        delay(400)
    }

    override suspend fun setZoneBoost(modifiedZone: Int) {
        writeRequest(
            normatecZoneBoostCharacteristics, modifiedZone.toBytes(),
            BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
        )
    }

    /**
     * Interleaves the two lists into a fixed 10-byte buffer, with pressure at even indexes and
     * time at odd ones. For example, pressures [10, 20] and times [5, 6] give [10, 5, 20, 6, 0, 0,
     * 0, 0, 0, 0], and all 10 bytes are written. The lists must have the same size with a combined
     * length of at most 10, or the indexing throws. toByte keeps only the low 8 bits, so 300 is
     * sent as 44.
     */
    override suspend fun setNt3CustomZoneLevels(
        zonePressure: List<Int>,
        zoneTime: List<Int>
    ) {
        val zonesList = ByteArray(10)
        val length = zonePressure.size + zoneTime.size
        var zoneIndex = 0

        for (i in 0 until length) {
            // zoneIndex advances only after a time byte, so each pressure and time pair shares one
            // index.
            if (i % 2 == 1) {
                zonesList[i] = (zoneTime[zoneIndex]).toByte()
                zoneIndex++
            } else {
                zonesList[i] = (zonePressure[zoneIndex]).toByte()
            }
        }

        writeRequest(
            normatecCustomLevelCharacteristics, zonesList,
            BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
        )
    }

    override suspend fun setNormatecAttachment(attachment: Int) {
        writeRequest(normatecAttachmentCharacteristics, attachment.toBytes(), BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT)
    }

    override suspend fun setNormatecAvailableZoneNumber(numZones: Int) {
        writeRequest(normatecZoneNumbersCharacteristics, numZones.toBytes(), BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT)
    }

    /**
     * pauseDevice and resumeDevice both go through this single write.
     */
    override suspend fun setDeviceState(state: BleNormatecState) {
        writeRequest(stateCharacteristics, state.value.toBytes(), BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT)
    }

    /**
     * Returns null if the read yields null. A null value inside a successful read is decoded as
     * fromInt(0).
     */
    override suspend fun getNormatecDeviceError(): BleNormatecError? {
        return readRequest(errorCharacteristics) {
            BleNormatecError.fromInt(it.value.toInt() ?: 0)
        }
    }

    /**
     * Uses the same mapping as setNT3AttachmentCharacteristicsListener, so any code other than
     * 0x02 or 0x03 is reported as LEGS.
     */
    override suspend fun getNormatec3Attachment(): BleNormatecAttachment? {
        return readRequest(normatecAttachmentCharacteristics) {
            when (it.value.toInt()) {
                0x02 -> BleNormatecAttachment.HIPS
                0x03 -> BleNormatecAttachment.ARMS
                else -> BleNormatecAttachment.LEGS
            }
        }
    }

    override suspend fun getNormatecPowerLevel(): Int? {
        return readRequest(normatecPowerLevelCharacteristics) {
            it.value.toInt()
        }
    }

    override suspend fun getZoneBoost(): Int? {
        return readRequest(normatecZoneBoostCharacteristics) {
            it.value.toInt()
        }
    }

    override suspend fun getBatteryLevel(): Int? {
        return readRequest(batteryLevelCharacteristics) {
            it.value.toInt()
        }
    }

    /**
     * Unlike the other getters, this one never returns null: a null read result becomes UNPLUGGED.
     */
    override suspend fun getNormatecChargerState(): BleNormatecChargerState {
        return readRequest(normatecChargerStateCharacteristics) {
            BleNormatecChargerState.fromInt(it.value.toInt() ?: 0)
        } ?: BleNormatecChargerState.UNPLUGGED
    }

    override suspend fun pauseDevice() {
        setDeviceState(BleNormatecState.PAUSE)
    }

    override suspend fun resumeDevice() {
        setDeviceState(BleNormatecState.RUN)
    }

    // endregion Internal Manipulation

    override suspend fun enableFwUpdate(): Boolean {
        // Only the two NORMATEC_3 types try to enable firmware update. Every other type falls
        // through to return false without any GATT traffic.
        when (bleDeviceType) {
            BleDeviceType.NORMATEC_3, BleDeviceType.NORMATEC_3_CHINA_JAPAN -> {
                return withContext(Dispatchers.IO) {
                    try {
                        // A no-op callback is attached before notifications are enabled. The write
                        // is then bracketed by 300 ms pauses, and the result is true only if none
                        // of these steps throws.
                        setNotificationCallback(normatecDfuEnableCharacteristics).with { _, _ -> }
                        enableNotifications(normatecDfuEnableCharacteristics).suspend()
                        delay(300)
                        writeRequest(
                            normatecDfuEnableCharacteristics, "".toByteArray(),
                            BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                        )

                        delay(300)
                        Timber.d("firmware update nt3 normatecDfuEnableCharacteristics enabled")
                        true
                    } catch (e: Exception) {
                        Timber.e("firmware update nt3 failed to enable dfu $e")
                        false
                    }
                }
            }
            else -> {}
        }
        return false
    }

    /**
     * A cold flow, so nothing is sent until it is collected. It emits 0 percent, enters update
     * mode, streams the file in 176-byte chunks with a progress value after each, then polls for a
     * final reply. Every exception inside the body is turned into an Error emission.
     */
    override fun startMcuUpdateFlow(fileInputStream: InputStream): Flow<McuUpdateStatus> = flow {
        try {
            emit(McuUpdateStatus.Updating(0))
            delay(200)
            writeRequest(
                normatecMcuEnableCharacteristics, "".toByteArray(),
                BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
            )

            // Polls up to five times at 200 ms intervals for a reply. On the fifth miss it cancels
            // the collecting coroutine's context.
            var attemptsLeft = 5
            while (attemptsLeft > 0) {
                delay(200)
                val initialResponse = readRequest(normatecMcuEnableCharacteristics) {
                    it.value?.toString(Charsets.UTF_8)
                }
                if (initialResponse?.startsWith("") == true) {
                    break
                }
                if (--attemptsLeft == 0) {
                    Timber.e("mcu update Error initializing MCU update: $initialResponse")
                    coroutineContext.cancel(CancellationException("Unable to enter MCU update mode"))
                }
            }
            // Reads the whole stream into memory. The stream is not closed here.
            val data = fileInputStream.readBytes()
            // For example, a 1000-byte file gives 1000 / 176 = 5.68, which rounds up to 6 packets,
            // and the last chunk holds 1000 - 5 × 176 = 120 bytes.
            val numberOfPackets = ceil(data.size / 176f).toInt()

            val header = byteArrayOf()
            val crc = calculateCRC16(header)
            // The CRC16 of the header is appended after the header bytes.
            val headerWithCRC = header + crc

            // The MTU is negotiated before the header write. split() lets the library break that
            // write into pieces that fit the negotiated MTU.
            requestMtu(517).suspend()
            writeCharacteristic(
                normatecMcuDataCharacteristics, headerWithCRC,
                BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
            )
                .split().suspend()

            delay(300)
            var packetCount = 0
            // Each packet is the prefix, then the checksum, then the chunk, with a CRC16 over all
            // of that appended. Each packet is one writeRequest followed by a 200 ms pause.
            data.chunkedSequence(176).forEach {
                val prefix = byteArrayOf()
                val checksum = byteArrayOf()
                var payload = byteArrayOf()
                payload += prefix
                payload += checksum
                payload += it
                val replySeq = calculateCRC16(payload)
                val replySeqByteArray = payload + replySeq

                writeRequest(
                    normatecMcuDataCharacteristics, replySeqByteArray,
                    BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                )
                delay(200)
                // Progress is the share of packets sent. For example, packet 1 of 6 gives 16.67,
                // which rounds to 17, and packet 3 of 6 gives 50.
                packetCount++
                emit(McuUpdateStatus.Updating(((packetCount.toFloat() / numberOfPackets) * 100).roundToInt()))
            }
            // Waits 6 s before each of up to 10 reads, so this stage can take up to 60 s. On the
            // tenth attempt (index 9) without a match it emits Error and cancels.
            repeat(10) {
                delay(6000)
                val finalResponse = readRequest(normatecMcuEnableCharacteristics) {
                    it.value?.toString(Charsets.UTF_8)
                }
                Timber.d("mcu update finalResponse:$finalResponse")
                if (finalResponse?.startsWith("") == true) {
                    // Disconnects before emitting Success, and return@flow then ends the flow
                    // without further reads.
                    disconnectDevice()
                    emit(McuUpdateStatus.Success)
                    return@flow
                } else {
                    if (it == 9) {
                        Timber.d("mcu update failed")
                        emit(McuUpdateStatus.Error(Exception("mcu update failed")))
                        coroutineContext.cancel(CancellationException("Failed to Update MCU Firmware"))
                    }
                }
            }
        } catch (e: Exception) {
            // Catches failures from any step above, including read, write and MTU requests, and
            // reports them as Error.
            emit(McuUpdateStatus.Error(e))
        }
    }

    /**
     * Firmware and serial number use the UUIDs from Venom2Characteristics, while hardware and
     * software revision use the ones from NtCharacteristics.
     */
    override fun setCommonCharacteristics(gatt: BluetoothGatt) {
        firmwareRevCharacteristic = gatt.getCharacteristic(Venom2Characteristics.FIRMWARE_REV_UUID)
        serialNumCharacteristic = gatt.getCharacteristic(Venom2Characteristics.SERIAL_NUM_UUID)
        hardwareRevCharacteristic = gatt.getCharacteristic(NtCharacteristics.HARDWARE_REV_UUID)
        softwareRevCharacteristic = gatt.getCharacteristic(NtCharacteristics.SOFTWARE_REV_UUID)
    }

    /**
     * No reconnect work is done here. Listeners and notifications are set up only through
     * enableNotifications.
     */
    override suspend fun onReconnect() {}
}
