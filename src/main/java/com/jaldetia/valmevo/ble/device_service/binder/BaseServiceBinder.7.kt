package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.core.BaseDeviceManager
import com.valmevo.ble.core.DeviceManagerProvider
import com.valmevo.ble.device_managers.valmevoX.ValmevoXDeviceManager
import com.valmevo.ble.device_managers.hypervolt.HypervoltDeviceManager
import com.valmevo.ble.device_managers.normatec.NtDeviceManager
import com.valmevo.ble.device_managers.normatec_elite.NormatecEliteDeviceManager
import com.valmevo.ble.device_managers.normatec_go.NormatecGoDeviceManager
import com.valmevo.ble.device_managers.venom2.Venom2DeviceManager
import com.valmevo.ble.device_managers.venom_go.VenomGoDeviceManager
import com.valmevo.ble.util.BleDeviceType
import com.jaldetia.valmevo.ble.analytics.BleDeviceAnalytics
import com.jaldetia.valmevo.ble.model.BleDevice
import com.jaldetia.valmevo.ble.model.BleScannedDevice
import com.jaldetia.valmevo.ble.model.ScanItemConnectionState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import timber.log.Timber

abstract class BaseServiceBinder(
    private val deviceManagerFactory: DeviceManagerProvider,
    private val deviceAnalytics: BleDeviceAnalytics,
    private val coroutineScope: CoroutineScope,
) : BaseScannerBinder() {
    private var bleDevice: BleDevice? = null
    private var connectDeviceJob: Job? = null
    /**
     * Managers kept across connections; a disconnected one is reused before a new one is created.
     */
    private var deviceManagers: MutableStateFlow<List<BaseDeviceManager>> = MutableStateFlow(emptyList())
    private val _connectionState: MutableStateFlow<ConnectDeviceScreenState<List<BleScannedDevice>>> =
        MutableStateFlow(ConnectDeviceScreenState.Loading<List<BleScannedDevice>>())
    private val _isMultipleConnection: MutableStateFlow<Boolean> = MutableStateFlow(false)

    // Checks for an existing connection, picks or creates the device manager for the
    // device type, registers it and launches the connection job.
    fun connectDevice(scannedDevice: BleScannedDevice) {
        val device = scannedDevice.device
        deviceAnalytics.trackDeviceConnectionStarted(scannedDevice)
        // Once any manager is connected, further connects are ignored unless multiple connections
        // are enabled. The analytics event above is still sent in that case.
        if (deviceManagers.value.any { it.isDeviceConnected() } && !_isMultipleConnection.value) return
        // A screen state with nothing to unwrap counts as "not connecting". Any scanned item
        // already CONNECTING blocks a second attempt.
        val isDeviceConnecting =
            _connectionState.value.unwrap()?.any { it.connectionState == ScanItemConnectionState.CONNECTING } ?: false
        if (isDeviceConnecting) return
        bleDevice = device
        Timber.d("Connect device: ${bleDevice?.name}")
        // Without a Bluetooth device, bleDevice is still recorded, but no manager is registered
        // and no job is launched.
        device.bleDevice?.let { bluetoothDevice ->
            // Reuse a manager that is not connected, otherwise create one for the device type
            val manager = deviceManagers.value.firstOrNull { !it.isDeviceConnected() } ?: when (device.type) {
                // UNDEFINED devices fall back to the Hypervolt manager.
                BleDeviceType.HYPERVOLT, BleDeviceType.HYPERVOLT_PLUS, BleDeviceType.HYPERVOLT_2, BleDeviceType.HYPERVOLT_2_PRO,
                BleDeviceType.VYPER_3, BleDeviceType.VYPER_GO, BleDeviceType.UNDEFINED ->
                    deviceManagerFactory.create<HypervoltDeviceManager>()

                BleDeviceType.NORMATEC_GO, BleDeviceType.NORMATEC_LOWER_LEG ->
                    deviceManagerFactory.create<NormatecGoDeviceManager>()

                BleDeviceType.NORMATEC_2, BleDeviceType.NORMATEC_2_PRO, BleDeviceType.NORMATEC_3,
                BleDeviceType.NORMATEC_3_CHINA_JAPAN ->
                    deviceManagerFactory.create<NtDeviceManager>()

                BleDeviceType.NORMATEC_ELITE, BleDeviceType.NORMATEC_PREMIER_EU, BleDeviceType.NORMATEC_PREMIER_CHINA_JAPAN ->
                    deviceManagerFactory.create<NormatecEliteDeviceManager>()

                BleDeviceType.VALMEVO_X_KNEE, BleDeviceType.VALMEVO_X_SHOULDER ->
                    deviceManagerFactory.create<ValmevoXDeviceManager>()

                BleDeviceType.VENOM_GO ->
                    deviceManagerFactory.create<VenomGoDeviceManager>()

                BleDeviceType.VENOM_2 ->
                    deviceManagerFactory.create<Venom2DeviceManager>()
            }
            // Set on both paths, because a reused manager may still carry the type of the device
            // it served before.
            manager.bleDeviceType = device.type
            // Filtering before appending moves a reused manager to the end instead of duplicating
            // it, so the list holds each manager once, with the last one used at the end.
            with(deviceManagers) { value = value.filter { it != manager } + manager }
            stopScan()
            connectDeviceJob = coroutineScope.launch {
                connectDevice(device, bluetoothDevice, manager)
            }
        }
    }
}
