package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.core.BaseDeviceManager
import com.valmevo.ble.util.BleDeviceType
import com.valmevo.ble.util.isMultiConnection
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.ble.analytics.BleDeviceAnalytics
import com.jaldetia.valmevo.ble.extensions.getBtLap
import com.jaldetia.valmevo.ble.model.BleScannedDevice
import com.jaldetia.valmevo.ble.model.ScanItemConnectionState
import com.jaldetia.valmevo.data.model.Device
import com.jaldetia.valmevo.data.repo.PairedDeviceRepository
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

abstract class BaseServiceBinder(
    private val pairedDeviceRepository: PairedDeviceRepository,
    private val deviceAnalytics: BleDeviceAnalytics,
) : BaseScannerBinder() {
    var device: Device? = null
        private set
    lateinit var deviceType: BleDeviceType
    private var firmwareDeviceNewVersion: String? = null
    private var firmwareDeviceVersion: String? = null
    private var deviceManagers = MutableStateFlow<List<BaseDeviceManager>>(emptyList())
    private val _connectionState =
        MutableStateFlow<ConnectDeviceScreenState<List<BleScannedDevice>>>(ConnectDeviceScreenState.Empty())
    private val _continueWithoutConnectionType =
        MutableStateFlow(ContinueWithoutConnectionType.BLUETOOTH_REQUIRES_CONNECTION)
    private val _isContinueWithoutConnection = MutableStateFlow(false)
    private val _devicesToReconnect = MutableStateFlow<Set<String>>(emptySet())

    private val _toolbarTitle = MutableStateFlow(R.string.Connecting__available_devices_title)
    private lateinit var supportedDevices: List<Device>

    enum class ContinueWithoutConnectionType {
        BLUETOOTH_REQUIRES_CONNECTION,
        BLUETOOTH_CAN_CONTINUE_WITHOUT_CONNECTION,
        NO_BLUETOOTH
    }

    // Filters scanned devices to the supported ones, merges in the connected ones, updates the
    // connection state and auto-connects to the strongest paired device when appropriate.
    override suspend fun handleScannedDevices(scannedDevices: List<BleScannedDevice>) {
        // While any devices await reconnection, scan results go only to the reconnection path; the
        // device list and auto-connect are skipped.
        if (_devicesToReconnect.value.isNotEmpty()) {
            onReconnectionScanDevices(scannedDevices)
        } else {
            if (_continueWithoutConnectionType.value != ContinueWithoutConnectionType.NO_BLUETOOTH) {
                _toolbarTitle.value = R.string.Connecting__available_devices_title
            }
            deviceAnalytics.trackFoundDevices(scannedDevices, firmwareDeviceVersion, firmwareDeviceNewVersion)

            // Found devices are still tracked in analytics before supportedDevices is set, but the
            // list is not updated until then.
            if (!::supportedDevices.isInitialized) return

            val supportedDeviceIds = supportedDevices.map { it.id }
            val availableDevices = scannedDevices.filter { scannedDevice -> supportedDeviceIds.contains(scannedDevice.deviceId) }.toMutableList()

            val connectedDevices = _connectionState.value.unwrap()?.filter {
                it.connectionState == ScanItemConnectionState.CONNECTED
            } ?: emptyList()
            // Connected devices stay listed even when missing from this scan. distinctBy keeps the
            // first entry per MAC, so a fresh scan entry wins over the stored connected one.
            // Sorting by MAC keeps the order stable.
            val allDevices = (availableDevices + connectedDevices)
                .distinctBy { it.device.mac }
                .sortedBy { it.device.mac }
                .toMutableList()

            if (allDevices.isEmpty()) {
                // An existing Empty state is left as is rather than replaced with a new instance.
                if (_connectionState.value !is ConnectDeviceScreenState.Empty) {
                    _connectionState.value = ConnectDeviceScreenState.Empty()
                }
            } else {
                _connectionState.value = ConnectDeviceScreenState.Success(allDevices)
            }

            // Only the first supported device's type decides whether auto-connect runs.
            val supportedDevice = supportedDevices.firstOrNull()

            when (supportedDevice?.deviceType) {
                // These device types never auto-connect.
                BleDeviceType.NORMATEC_2, BleDeviceType.NORMATEC_2_PRO, BleDeviceType.NORMATEC_3, BleDeviceType.NORMATEC_3_CHINA_JAPAN -> return
                else -> {}
            }

            val connectedDeviceCount = deviceManagers.value.filter { baseDeviceManager ->
                baseDeviceManager.isDeviceConnected()
            }.size

            // Auto-connect only when nothing is connected, or one device is connected and the type
            // allows multiple connections.
            if (connectedDeviceCount == 0 ||
                (connectedDeviceCount == 1 && supportedDevice?.deviceType != null && supportedDevice.deviceType!!.isMultiConnection())
            ) {
                Timber.d("auto connect")
                val pairedDevices = pairedDeviceRepository.getAllPairedDevicesByDeviceIds(supportedDevices.map { it.id })
                Timber.d("pairedDevices ${pairedDevices.map { it.mac }}")
                // The strongest unconnected device whose BT LAP matches a paired MAC is chosen.
                availableDevices.sortedByDescending { it.signalStrength.signal }.firstOrNull {
                    it.connectionState == ScanItemConnectionState.NOT_CONNECTED &&
                            pairedDevices.map { pairedDevice -> pairedDevice.mac }.contains(it.device.getBtLap())
                }?.let { bleScannedDevice ->
                    val isFromReconnection = _devicesToReconnect.value.isNotEmpty()
                    Timber.d("auto connect: $bleScannedDevice isFromReconnection: $isFromReconnection")
                    // The reconnect set is read again here, after the repository lookup, rather
                    // than reusing the check at the top.
                    if (isFromReconnection) {
                        attemptToReconnect()
                    } else {
                        if (_isContinueWithoutConnection.value) {
                            _isContinueWithoutConnection.value = false
                        }
                        connectDevice(bleScannedDevice)
                    }
                }
            }
        }
    }

}
