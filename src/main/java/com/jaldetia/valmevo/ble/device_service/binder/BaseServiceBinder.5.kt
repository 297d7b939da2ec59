package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.core.BaseDeviceManager
import com.valmevo.ble.device_managers.normatec.NtDeviceManager
import com.valmevo.ble.util.isMultiConnection
import com.jaldetia.valmevo.ble.model.BleScannedDevice
import com.jaldetia.valmevo.ble.model.ScanItemConnectionState
import com.jaldetia.valmevo.common.ui.LiveEvent
import com.jaldetia.valmevo.common.ui.Message
import com.jaldetia.valmevo.common.ui.MutableLiveEvent
import com.jaldetia.valmevo.common.ui.trigger
import com.jaldetia.valmevo.data.model.Device
import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

abstract class BaseServiceBinder(): BaseScannerBinder() {
    private val _firmwareUpdateState =
        MutableStateFlow(FirmwareUpdateScreenData(
            progress = 0,
            shouldShowCancelDialog = false,
            isUpdateInProgress = true,
            isUpdateFinished = false,
            error = null
        ))
    var device: Device? = null
        private set
    private val _closeDialog = MutableLiveEvent<Unit>()
    private val closeDialog: LiveEvent<Unit> = _closeDialog

    internal fun closeDialog() = _closeDialog.trigger()
    enum class ContinueWithoutConnectionType {
        BLUETOOTH_REQUIRES_CONNECTION,
        BLUETOOTH_CAN_CONTINUE_WITHOUT_CONNECTION,
        NO_BLUETOOTH
    }

    internal val _continueWithoutConnectionType = MutableStateFlow(ContinueWithoutConnectionType.BLUETOOTH_REQUIRES_CONNECTION)
    /**
     * Adds one to the last hex octet only, with no carry into earlier octets. For example,
     * "AA:BB:CC:DD:EE:0F" becomes "AA:BB:CC:DD:EE:10", and an "FF" octet becomes the three digits
     * "100". A non-hex last octet throws NumberFormatException.
     */
    private fun incrementMacAddress(mac: String):String{
        val numString = mac.substringAfterLast(":")
        val incNum = numString.toInt(16) + 1
        return mac.replaceAfterLast(":", "%02X".format(incNum).uppercase(Locale.ROOT))
    }
    internal val _isContinueWithoutConnection = MutableStateFlow(false)
    private val _isContinueButtonVisible = MutableStateFlow(false)

    /**
     * Runs in MainScope, and any failure is logged through showError rather than thrown to the
     * caller.
     */
    internal fun startMcuUpdate(
        filePath: String,
        deviceManager: NtDeviceManager
    ) {
        coroutineScope.launch {
            try {
                // When the MCU already reports update mode, waits up to 10 × 2 s = 20 s. It stops
                // early, skipping the update entirely, once the cancel dialog is requested.
                if (deviceManager.isMcuInUpdateMode) {
                    deviceManager.goToMcuUpdateMode()
                    repeat(10) {
                        if (_firmwareUpdateState.value.shouldShowCancelDialog) {
                            return@launch
                        }
                        Timber.d("firmware: wait for repeat:${it}")
                        delay(2.seconds)
                    }
                }

                // Always entered before updateMcu, even after the wait above, so the flash starts
                // from update mode.
                deviceManager.goToMcuUpdateMode()
                deviceManager.updateMcu(filePath)
                deviceManager.exitMcuUpdateMode()
            } catch (error: Throwable) {
                Timber.e(error, "updateMcu: fail to update")
                showError(Message.Error(error.message.orEmpty()))
            }
        }

    }

    internal fun showError(message: Message) {
        Timber.e("ble error message:$message")
    }

    internal fun setProgress(progress: Int) {
        // Replaces only the progress field and keeps the rest of the screen state.
        _firmwareUpdateState.value = _firmwareUpdateState.value.copy(progress = progress)
    }

    private fun handleDeviceConnected(bleScannedDevice: BleScannedDevice) {
        // Only acts on items not already marked CONNECTED; the visibility update at the end runs
        // either way.
        if (bleScannedDevice.connectionState != ScanItemConnectionState.CONNECTED) {
            val currentScannedDevices = _connectionState.value.unwrap()
            currentScannedDevices?.firstOrNull {
                it.device.mac == bleScannedDevice.device.mac
            }?.let {
                updateConnectionStateFlowWithNewScannedDeviceState(it, ScanItemConnectionState.CONNECTED)
            }
            // Multi-connection types proceed to the routine only once more than one manager is
            // connected. Otherwise scanning restarts to find the next device, unless a
            // reconnection is pending or the user chose to continue without connection.
            if (isMultiConnection(bleScannedDevice.device.type)) {
                val connectedDevicesCount = deviceManagers.value.count {
                    it.isDeviceConnected
                }

                _isContinueButtonVisible.value = isRemoteRoutine
                if (connectedDevicesCount > 1) {
                    coroutineScope.launch {
                        initDevice()
                        currentScannedDevices?.let {
                            _connectionState.value = ConnectDeviceScreenState.Success(
                                it
                            )
                        }
                        goToRoutine()
                    }
                } else if (_devicesToReconnect.value.isEmpty() && !_isContinueWithoutConnection.value) {
                    startScan(ScanTrigger.BASE_SERVICE_BINDER_DEVICE_CONNECTED)
                }
            } else {
                coroutineScope.launch {
                    initDevice()
                    currentScannedDevices?.let {
                        _connectionState.value = ConnectDeviceScreenState.Success(
                            it
                        )
                    }

                    _isContinueButtonVisible.value = isRemoteRoutine
                    goToRoutine()
                }
            }
        }
        // Runs synchronously, so it replaces the value set above. The assignment inside the
        // launched coroutine runs later and can overwrite this one.
        _isContinueButtonVisible.value =
        deviceManagers.value.any {
            it.isDeviceConnected && getWorkoutId().isRemoteRoutine()}
    }

    /**
     * Updates the [_continueWithoutConnectionType] flow with the appropriate value based on current state.
     *
     * This function checks the current workout type and connected devices to determine what type of
     * message should be displayed when a user tries to continue without a bluetooth connection:
     *
     * - For specific "workouts" IDs (-9994, -9995, -9996, -9997): Checks if any devices are connected
     *   and sets to BLUETOOTH_CAN_CONTINUE_WITHOUT_CONNECTION if at least one device is connected,
     *   otherwise BLUETOOTH_REQUIRES_CONNECTION
     *
     * - For regular workouts: if any supported device requires a connection or has a bluetooth name,
     *   sets BLUETOOTH_CAN_CONTINUE_WITHOUT_CONNECTION when some supported device doesn't require
     *   connection or its type can continue without connection, otherwise BLUETOOTH_REQUIRES_CONNECTION;
     *   sets NO_BLUETOOTH when no supported device requires a connection or has a bluetooth name
     */
    internal fun setContinueConnectionType() {
        val continueWithoutConnectionType = _continueWithoutConnectionType

        when (getWorkoutId()) {
            -9996, -9997, -9994, -9995 -> {
                val connectedDevicesList = deviceManagers.value.any {
                    it.isDeviceConnected
                }
                continueWithoutConnectionType.value =
                    if (connectedDevicesList) {
                        ContinueWithoutConnectionType.BLUETOOTH_CAN_CONTINUE_WITHOUT_CONNECTION
                    } else {
                        ContinueWithoutConnectionType.BLUETOOTH_REQUIRES_CONNECTION
                    }
            }
            else -> {
                for (supportedDevice in supportedDevices) {
                    if (supportedDevice.requiresConnection || !supportedDevice.btName.isNullOrEmpty()) {
                        // Scans the whole list again, not just the device that matched the outer
                        // check.
                        for (supportedDevice in supportedDevices) {
                            if (!supportedDevice.requiresConnection ||
                                supportedDevice.deviceType.canContinueWithoutConnection
                            ) {
                                continueWithoutConnectionType.value =
                                    ContinueWithoutConnectionType.BLUETOOTH_CAN_CONTINUE_WITHOUT_CONNECTION
                                return
                            }
                        }
                        continueWithoutConnectionType.value =
                            ContinueWithoutConnectionType.BLUETOOTH_REQUIRES_CONNECTION
                        return
                    }
                }
                // Also reached when supportedDevices is empty. Reading it before assignment throws
                // UninitializedPropertyAccessException.
                continueWithoutConnectionType.value = ContinueWithoutConnectionType.NO_BLUETOOTH
            }
        }
    }

    internal val _devicesToReconnect = MutableStateFlow<Set<String>>(emptySet())
    private val _isReconnectionAvailable = MutableStateFlow(false)
    /**
     * MainScope uses a SupervisorJob on the main dispatcher, so launched work runs on the main
     * thread and one failing child does not cancel the others.
     */
    private val coroutineScope: CoroutineScope = MainScope()
    private var reconnectionJob: Job? = null
    private var lastReconnectionScanResultTimestampMs: Long? = null
    var isRemoteRoutine: Boolean = false
        private set
    internal lateinit var supportedDevices: List<Device>
    private var deviceManagers = MutableStateFlow<List<BaseDeviceManager>>(emptyList())
    internal val _connectionState =
        MutableStateFlow<ConnectDeviceScreenState<List<BleScannedDevice>>>(ConnectDeviceScreenState.Success(emptyList()))
    internal val _reconnectionState = MutableStateFlow<Map<String, Boolean>>(emptyMap())

    private suspend fun onReconnectionScanDevices(scannedDevices: List<BleScannedDevice>) {
        // Strongest signal first, so the closest matching device is chosen when several are
        // pending.
        val sortedScannedDevices = scannedDevices.sortedByDescending { it.rssi }
        val foundDeviceToReconnect: BleScannedDevice? = sortedScannedDevices.firstOrNull { bleScannedDevice ->
            _devicesToReconnect.value.any {
                it == bleScannedDevice.device.mac
            }
        }

        if (foundDeviceToReconnect == null) {
            // With no earlier hit, elapsed time is 0. The timeout can only expire after at least
            // one device was found in a previous scan.
            val lastScanResultTimestampMs = lastReconnectionScanResultTimestampMs ?: System.currentTimeMillis()
            val isTimeoutExpired = (System.currentTimeMillis() - lastScanResultTimestampMs) >= RECONNECTION_TIMEOUT.inWholeMilliseconds

            if (isTimeoutExpired) {
                // On timeout every pending reconnection is marked unavailable and scanning stops.
                _reconnectionState.update {
                    it.mapValues { false }
                }

                stopScan()
            }
            return
        }

        // Scanning stops before connecting, and the timestamp restarts the timeout window.
        lastReconnectionScanResultTimestampMs = System.currentTimeMillis()
        stopScan()

        val deviceManagers = deviceManagers.value

        val deviceManagerToReconnect = deviceManagers.firstOrNull { deviceManager ->
            val isSameDevice = !deviceManager.isDeviceConnected && deviceManager.device?.address == foundDeviceToReconnect.device.mac
            isSameDevice
        }

        // Still reported as available when the map already holds true for this MAC, even without a
        // matching disconnected manager.
        _isReconnectionAvailable.value = isAllowedToReconnect() && (
                deviceManagerToReconnect != null ||
                        _reconnectionState.value[foundDeviceToReconnect.device.mac] == true
                )

        if (isAllowedToReconnect() && deviceManagerToReconnect != null) {
            val result = _connectionState.value.unwrap()
            val ble = result?.firstOrNull {
                it.device.mac == deviceManagerToReconnect.device?.address
            }

            // Skips items already CONNECTED or CONNECTING to avoid a second initDevice. A null
            // item passes this check.
            if (ble?.connectionState != ScanItemConnectionState.CONNECTED &&
                ble?.connectionState != ScanItemConnectionState.CONNECTING
            ) {
                updateConnectionStateFlowWithNewScannedDeviceState(
                    device = ble,
                    newState = ScanItemConnectionState.CONNECTING,
                )

                // Cancels the coroutines started inside the previous reconnection job, not that
                // job itself.
                reconnectionJob?.cancelChildren()
                reconnectionJob = coroutineScope.launch {
                    try {
                        deviceManagerToReconnect.initDevice()

                        Timber.d(
                            "Successfully reconnected to %s",
                            deviceManagerToReconnect.device?.name,
                        )
                    } catch (e: CancellationException) {
                        // Rethrown so cancellation propagates instead of being logged as a failed
                        // reconnect.
                        throw e
                    } catch (e: Throwable) {
                        Timber.e(e, "Failed to reconnect to %s", deviceManagerToReconnect.device?.name)
                    }
                }
            }
        }
    }
}
