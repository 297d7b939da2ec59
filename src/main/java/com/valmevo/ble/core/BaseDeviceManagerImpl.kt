/*
 * Connects to a BLE device through the Nordic BleManager and publishes (address,
 * DeviceConnectionState) pairs on connectionStateFlow. connectDevice drives the sequence: it
 * connects with retries, writes a password computed from the device address, enables
 * notifications, runs onReconnect when asked and then publishes CONNECTED. A collector started in
 * init maps the library's connection states onto the same flow and counts Connecting events, so
 * drops between retries are not published as DISCONNECTED. Subclasses supply characteristic
 * lookup, notification setup and the password write. readRequest and writeRequest wrap single GATT
 * operations and give up when no characteristic is set or no device is connected.
 */
package com.valmevo.ble.core

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context

import com.valmevo.ble.securepassword.SecurePasswordProviderFactory
import com.valmevo.ble.util.toHexString
import com.valmevo.ble.util.toInt

import java.security.NoSuchAlgorithmException

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

import no.nordicsemi.android.ble.BleManager
import no.nordicsemi.android.ble.ConnectRequest
import no.nordicsemi.android.ble.data.Data
import no.nordicsemi.android.ble.exception.BluetoothDisabledException
import no.nordicsemi.android.ble.exception.DeviceDisconnectedException
import no.nordicsemi.android.ble.exception.InvalidRequestException
import no.nordicsemi.android.ble.exception.RequestFailedException
import no.nordicsemi.android.ble.ktx.state.ConnectionState
import no.nordicsemi.android.ble.ktx.stateAsFlow
import no.nordicsemi.android.ble.ktx.suspend

import timber.log.Timber

/**
 * Runs every byte through calculateCRC from a seed of 0 and returns the 16-bit result low byte
 * first, so 0x1189 becomes [0x89, 0x11]; an empty array gives [0, 0].
 */
internal fun calculateCRC16(data: ByteArray): ByteArray {
    var crc = 0
    for (ch in data) {
        crc = calculateCRC(crc, ch)
    }

    return byteArrayOf((crc and 0xFF).toByte(), (crc shr 8 and 0xFF).toByte())
}

/**
 * Advances a running CRC by one byte. Example: seed 0 and byte 0x01 give code 0x01, then 0x11
 * after the shift-xor step, and the result is 0x1100 xor 0x88 xor 0x01 = 0x1189.
 */
fun calculateCRC(seed: Int, ch: Byte): Int {
    var code = ch.toInt()
    // The mask removes the sign extension of negative bytes, so -1 becomes 0xFF again, and folds
    // in the low byte of the seed.
    code = (code xor (seed and 0x00FF)) and 0x00FF
    code = (code xor (code shl 4)) and 0xFF
    return seed shr 8 xor (code shl 8) xor (code shl 3) xor (code shr 4)
}

abstract class BaseDeviceManagerImpl<T>(context: Context, private val ioDispatcher: CoroutineDispatcher, private val computationDispatcher: CoroutineDispatcher) :
    BleManager(context), BaseDeviceManager {
    /**
     * Holds the result of the last setCharacteristics call; while it is false,
     * shouldClearCacheWhenDisconnected returns true.
     */
    protected var isRequiredServiceSupported = false
    /**
     * This is the target of the read that calculateSecurePassword hands to its provider, and while
     * it is null that read returns null.
     */
    protected var secureCharacteristics: BluetoothGattCharacteristic? = null
    /**
     * Has its own Job, so the state collector launched in init does not depend on any caller's
     * coroutine.
     */
    protected val deviceManagerScope = CoroutineScope(Job() + ioDispatcher)
    /**
     * Assigned only in connectDevice. cancelConnectionRequest reads it, so calling that before any
     * connectDevice throws UninitializedPropertyAccessException.
     */
    private lateinit var connectionRequest: ConnectRequest
    private var connectionAttempts: Int = 0
    private var securePassword: ByteArray? = null
    /**
     * Both connectDevice and the init collector write here. As a StateFlow it hands the latest
     * pair to new collectors and ignores an assignment equal to the current value.
     */
    private val connectionFlow: MutableStateFlow<Pair<String?, DeviceConnectionState>> =
        MutableStateFlow(Pair(bluetoothDevice?.address, DeviceConnectionState.NOT_CONNECTED))

    /**
     * Set only at the start of connectDevice and never cleared, so reconnectDevice reuses the last
     * device even after disconnectDevice.
     */
    final override var device: BluetoothDevice? = null
        private set

    /**
     * Each getter below returns null while its characteristic is null; onServicesInvalidated here
     * resets only the firmware and software ones.
     */
    var firmwareRevCharacteristic: BluetoothGattCharacteristic? = null
    var softwareRevCharacteristic: BluetoothGattCharacteristic? = null
    var batteryLevelCharacteristics: BluetoothGattCharacteristic? = null
    var hardwareRevCharacteristic: BluetoothGattCharacteristic? = null
    var serialNumCharacteristic: BluetoothGattCharacteristic? = null

    init {
        // Runs for as long as deviceManagerScope lives and translates each library connection
        // state. It never publishes CONNECTED, which only connectDevice does once setup is
        // finished.
        deviceManagerScope.launch {
            stateAsFlow().collect { connectionState: ConnectionState ->
                Timber.d(
                    String.format(
                        "ConnectionState: %s, connectionFlow.value: %s, connectionAttempts: %s",
                        connectionState,
                        connectionFlow.value,
                        connectionAttempts
                    )
                )
                when (connectionState) {
                    ConnectionState.Connecting -> {
                        Timber.d("Device CONNECTING ")
                        // Counts every Connecting event, including each retry. It is reset on
                        // Ready, on a reported disconnect, in disconnectDevice and when
                        // connectDevice starts.
                        connectionAttempts++

                        connectionFlow.value = Pair(device?.address, DeviceConnectionState.CONNECTING)
                    }

                    is ConnectionState.Disconnected -> {
                        // A Disconnected event is dropped while the state is NOT_CONNECTED, or
                        // while it is CONNECTING with at most 3 Connecting events counted. This
                        // keeps the drops between retried connect attempts from being reported as
                        // DISCONNECTED. connectDevice publishes its own failure state.
                        if (connectionFlow.value.second == DeviceConnectionState.NOT_CONNECTED ||
                            (
                                connectionFlow.value.second == DeviceConnectionState.CONNECTING &&
                                    connectionAttempts <= 3
                                )
                        ) {
                            //Ignore
                        } else {
                            Timber.d("Device DISCONNECTED")
                            // Worked case: once a fourth Connecting event is counted,
                            // connectionAttempts is 4, so a Disconnected arriving while the state
                            // is CONNECTING passes the check and is published, keeping the
                            // previous pair's address.
                            connectionAttempts = 0
                            connectionFlow.value = Pair(connectionFlow.value.first, DeviceConnectionState.DISCONNECTED)
                        }
                    }

                    ConnectionState.Disconnecting -> {
                        Timber.d("Device disconnecting")
                    }

                    ConnectionState.Initializing -> {
                        Timber.d("Device Initializing")
                    }

                    ConnectionState.Ready -> {
                        Timber.d("Device Ready")
                        // Ready only resets the count; CONNECTED waits until connectDevice
                        // finishes the password, notification and reconnect steps.
                        connectionAttempts = 0
                    }
                }
            }
        }
    }

    override fun log(priority: Int, message: String) {
        Timber.d("Log: priority: $priority, message: $message} ")
    }

    override fun shouldClearCacheWhenDisconnected(): Boolean {
        return !isRequiredServiceSupported
    }

    /**
     * The common characteristics are set first, then the subclass check decides support, and its
     * result is stored for shouldClearCacheWhenDisconnected.
     */
    override fun isRequiredServiceSupported(gatt: BluetoothGatt): Boolean {
        setCommonCharacteristics(gatt)
        isRequiredServiceSupported = setCharacteristics(gatt)
        return isRequiredServiceSupported
    }

    /**
     * Drops the subclass characteristics and the firmware and software revision ones before the
     * base class handles the invalidation.
     */
    override fun onServicesInvalidated() {
        clearCharacteristics()
        firmwareRevCharacteristic = null
        softwareRevCharacteristic = null
        super.onServicesInvalidated()
    }

    abstract fun setCommonCharacteristics(gatt: BluetoothGatt)
    abstract fun setCharacteristics(gatt: BluetoothGatt): Boolean
    abstract fun clearCharacteristics()

    /**
     * Called by connectDevice only when isReconnect is true, after notifications are enabled and
     * before CONNECTED is published.
     */
    abstract suspend fun onReconnect()

    @Throws(
        BluetoothDisabledException::class,
        DeviceDisconnectedException::class,
        InvalidRequestException::class,
        RequestFailedException::class
    )
    abstract suspend fun enableNotifications()

    @Throws(
        BluetoothDisabledException::class,
        DeviceDisconnectedException::class,
        InvalidRequestException::class,
        RequestFailedException::class
    )
    /**
     * calculateSecurePassword returns a non-null array, so connectDevice calls this on every
     * connect unless the calculation throws.
     */
    abstract suspend fun writeSecurePassword(password: ByteArray)

    override suspend fun connectDevice(device: BluetoothDevice, isReconnect: Boolean) {
        this.device = device
        try {
            withContext(ioDispatcher) {
                // The count restarts on each connect so that earlier attempts cannot push the
                // collector past its limit of 3, and CONNECTING is published before the request is
                // sent.
                connectionAttempts = 0
                connectionFlow.value = Pair(device.address, DeviceConnectionState.CONNECTING)
                Timber.d("Device CONNECTING")
                // Preferred PHY mask 7: LE 1M, LE 2M and LE Coded
                connectionRequest =
                    connect(device).retry(3, 500).timeout(15 * 1000L).useAutoConnect(false).usePreferredPhy(7)
                // Suspends until the request succeeds or throws, so the steps after it run only on
                // success.
                connectionRequest.suspend()
                Timber.d("Device initialized is reconnect$isReconnect")

                // Done after connecting because the provider reads from secureCharacteristics over
                // the link.
                this@BaseDeviceManagerImpl.securePassword = calculateSecurePassword(device.address)
                this@BaseDeviceManagerImpl.securePassword?.let {
                    Timber.d("securePassword not null:$it ")
                    writeSecurePassword(it)
                }
                enableNotifications()
                if (isReconnect) {
                    onReconnect()
                }
                // Reached only when every step above succeeded; an exception anywhere lands in the
                // catches below instead.
                connectionFlow.value = Pair(device.address, DeviceConnectionState.CONNECTED)
                Timber.d("Device CONNECTED")
            }
        } catch (e: RequestFailedException) {
            Timber.e("Connect failed with RequestFailedException: $e")
            when (e.status) {
                // Statuses reported when the connection attempt timed out
                -5, 8 ->
                    connectionFlow.value = Pair(device.address, DeviceConnectionState.TIMEOUT)

                else -> connectionFlow.value = Pair(device.address, DeviceConnectionState.NOT_CONNECTED)
            }
        } catch (e: Exception) {
            // Catches the remaining exceptions, including NoSuchAlgorithmException from the
            // password step. The state is reset before a CancellationException is rethrown, so
            // cancellation still reaches the caller.
            Timber.e("Connect failed with exception: $e")
            connectionFlow.value = Pair(device.address, DeviceConnectionState.NOT_CONNECTED)
            if (e is CancellationException) throw e
        }
    }

    /**
     * Does nothing when no device was ever connected. Otherwise it repeats the full connect with
     * isReconnect true, so onReconnect runs.
     */
    override suspend fun reconnectDevice() {
        device?.let { connectDevice(it, true) }
    }

    override fun cancelConnectionRequest() {
        // Uses the library's bluetoothDevice address, not device, for the published pair.
        connectionFlow.value = Pair(bluetoothDevice?.address, DeviceConnectionState.NOT_CONNECTED)
        connectionRequest.cancel()
    }

    override fun isDeviceConnected(): Boolean {
        // Reflects the library's link state, which can differ from the latest value on
        // connectionFlow.
        return isConnected
    }

    @Throws(
        NoSuchAlgorithmException::class,
        BluetoothDisabledException::class,
        DeviceDisconnectedException::class,
        InvalidRequestException::class,
        RequestFailedException::class
    )
    /**
     * The provider is picked by the shared bleDeviceType and given a lambda that reads the raw
     * bytes of secureCharacteristics; subclasses may override the whole calculation.
     */
    open suspend fun calculateSecurePassword(mac: String): ByteArray {
        val securePasswordProvider =
            SecurePasswordProviderFactory.getSecurePasswordProvider(bleDeviceType) { readRequest(secureCharacteristics) { it.value } }
        return securePasswordProvider.calculateSecurePassword(mac)
    }

    override suspend fun disconnectDevice() {
        withContext(ioDispatcher) {
            try {
                // NOT_CONNECTED is published before disconnecting, so the init collector drops the
                // Disconnected event that follows instead of publishing DISCONNECTED. Errors are
                // only logged, and in that case the count reset is skipped.
                connectionFlow.value = Pair(bluetoothDevice?.address, DeviceConnectionState.NOT_CONNECTED)
                if (isDeviceConnected()) {
                    disconnect().suspend()
                }
                connectionAttempts = 0
            } catch (e: Exception) {
                Timber.e("Disconnect failed with exception: $e")
            }
        }
    }

    /**
     * Does nothing when the characteristic is null or the device is not connected. A failed write
     * is logged only if the device is still connected, and no result reaches the caller.
     */
    suspend fun writeRequest(
        bluetoothGattCharacteristic: BluetoothGattCharacteristic?,
        data: ByteArray,
        type: Int = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
    ) {
        bluetoothGattCharacteristic?.let {
            if (isDeviceConnected()) {
                withContext(ioDispatcher) {
                    try {
                        writeCharacteristic(it, data, type).suspend()
                    } catch (e: Exception) {
                        if (isDeviceConnected()) {
                            Timber.e("Failed to write data (${data.toHexString()}) to characteristic ${it.uuid} with exception $e")
                        }
                    }
                }
            }
        }
    }

    /**
     * writeRequest and readRequest called on the characteristic itself.
     */
    @JvmName("writeRequestTo")
    suspend fun BluetoothGattCharacteristic?.writeRequest(
        data: ByteArray,
        type: Int = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
    ) = writeRequest(this, data, type)

    /**
     * JvmName is needed because this extension and the readRequest below would otherwise have the
     * same JVM signature.
     */
    @JvmName("readRequestFrom")
    suspend fun <T> BluetoothGattCharacteristic?.readRequest(mapToResponse: (data: Data) -> T?): T? =
        readRequest(this, mapToResponse)

    /**
     * Returns null when the characteristic is null, the device is not connected or the read
     * throws. Otherwise it returns whatever mapToResponse makes of the packet, which may itself be
     * null.
     */
    suspend fun <T> readRequest(
        bluetoothGattCharacteristic: BluetoothGattCharacteristic?,
        mapToResponse: (data: Data) -> T?
    ): T? {
        return bluetoothGattCharacteristic?.let {
            if (isDeviceConnected()) {
                withContext(ioDispatcher) {
                    try {
                        val packet: Data = readCharacteristic(it).suspend()
                        mapToResponse(packet)
                    } catch (e: Exception) {
                        if (isDeviceConnected()) {
                            Timber.e("Failed to read data from characteristic ${it.uuid} with exception $e")
                        }
                        null
                    }
                }
            } else {
                null
            }
        }
    }

    override val connectionStateFlow: Flow<Pair<String?, DeviceConnectionState>>
        get() = connectionFlow

    override suspend fun getFirmwareVersion(): String? {
        // Decodes the characteristic value as a string from offset 0, and the other string getters
        // below do the same.
        return readRequest(firmwareRevCharacteristic) { it.getStringValue(0) }
    }

    override suspend fun getMcuVersion(): String? {
        return readRequest(softwareRevCharacteristic) { it.getStringValue(0) }
    }

    override suspend fun getInitialBatteryLevel(): Int? {
        return readRequest(batteryLevelCharacteristics) { it.value.toInt() }
    }

    override suspend fun readHWVersion(): String? {
        return readRequest(hardwareRevCharacteristic) { it.getStringValue(0) }
    }

    override suspend fun readSerialNumber(): String? {
        return readRequest(serialNumCharacteristic) { it.getStringValue(0) }
    }
}
