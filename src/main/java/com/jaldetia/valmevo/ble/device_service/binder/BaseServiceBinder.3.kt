package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.core.BaseDeviceManager
import com.valmevo.ble.util.BleDeviceType
import com.valmevo.ble.util.Manufacturer
import com.valmevo.ble.util.isMultiConnection
import com.jaldetia.valmevo.ble.analytics.BleDeviceAnalytics
import com.jaldetia.valmevo.ble.firmware.FirmwareUpdateStatus
import com.jaldetia.valmevo.ble.model.BleScannedDevice
import com.jaldetia.valmevo.ble.model.ScanItemConnectionState
import com.jaldetia.valmevo.common.ui.MutableLiveEvent
import com.jaldetia.valmevo.common.ui.postTrigger
import com.jaldetia.valmevo.data.repo.DeviceRepository
import com.jaldetia.valmevo.network.models.FirmwareUpdateRequest
import com.jaldetia.valmevo.network.models.FirmwareUpdateType
import com.skydoves.sandwich.ApiResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

abstract class BaseServiceBinder(
    private val deviceAnalytics: BleDeviceAnalytics,
    private val coroutineScope: CoroutineScope,
    internal val deviceRepository: DeviceRepository,
) : BaseScannerBinder() {
    private var isMultipleUpgrade = false
    protected var firmwareDeviceVersion: String? = null
    private var firmwareDeviceNewVersion: String? = null
    internal var firmwareUpgradeFilePath: String? = null
    private var firmwareUpgradeFileHash: String? = null
    private var isMcuUpgrade = false
    internal var firmwareUpgradeDeviceMac: String? = null
    private var deviceManagers: MutableStateFlow<List<BaseDeviceManager>> = MutableStateFlow(emptyList())


    private val _navigateToFirmwareUpdate = MutableLiveEvent<Unit>()
    internal fun checkForUpdate(scanDevice: BleScannedDevice?) {
        val baseDeviceManager =
            deviceManagers.value.find { it.device?.address == scanDevice?.device?.mac }
        // Nothing happens unless a manager for this MAC exists and reports connected; the firmware
        // check never starts otherwise.
        if (baseDeviceManager != null && baseDeviceManager.isDeviceConnected()) {
            scanDevice?.let { scanDevice ->
                scanDevice.deviceId?.let { deviceId ->
                    coroutineScope.launch {
                        val firmwareVersion = baseDeviceManager.getFirmwareVersion()
                        // Version prefixes are stripped case-insensitively before the server
                        // check, e.g. "v1.2.3" becomes "1.2.3"; any "r" anywhere is also removed,
                        // so "1.0r2" becomes "1.02".
                        firmwareDeviceVersion = firmwareVersion?.replace("v", "", true)
                            ?.replace("r", "", true)

                        var mcuVersion: String? = null
                        // Only NORMATEC_3 variants report an MCU version; other types keep null,
                        // so only a BLE request is sent for them.
                        when (scanDevice.device.type) {
                            BleDeviceType.NORMATEC_3, BleDeviceType.NORMATEC_3_CHINA_JAPAN -> {
                                mcuVersion =
                                    baseDeviceManager.getMcuVersion()?.replace("v", "", true)
                            }

                            else -> {}
                        }

                        Timber.d("firmwareDeviceVersion:$firmwareDeviceVersion")

                        deviceAnalytics.setDeviceData(baseDeviceManager)
                        // Connection-completed is tracked here only for single-connection types.
                        if (scanDevice.device.type.isMultiConnection.not()) {
                            deviceAnalytics.trackDeviceConnectionCompleted(
                                workoutId,
                                scanDevice.device.mac,
                                getActualDeviceId()
                            )
                        }
                        checkDeviceFirmware(
                            deviceId,
                            scanDevice,
                            firmwareDeviceVersion,
                            mcuVersion
                        )
                    }
                }
            }
        }
    }

    private suspend fun checkDeviceFirmware(
        deviceId: Int,
        device: BleScannedDevice,
        version: String?,
        mcuVersion: String?,
    ) {
        Timber.d("device firmware checkDeviceFirmware device:$device")

        // With no version at all there is nothing to ask the server, so the device is treated as
        // connected.
        if (version == null && mcuVersion == null) {
            handleDeviceConnected(device)
            return
        }

        val deviceFirmwareList = mutableListOf<FirmwareUpdateRequest>()

        // The BLE request is added before the MCU one; the response below is read by position, so
        // this order matters.
        version?.let {
            deviceFirmwareList.add(
                FirmwareUpdateRequest(
                    deviceId,
                    version,
                    FirmwareUpdateType.BLE,
                    device.subModel
                )
            )
        }
        mcuVersion?.let {
            deviceFirmwareList.add(
                FirmwareUpdateRequest(
                    deviceId,
                    mcuVersion,
                    FirmwareUpdateType.MCU,
                    device.subModel
                )
            )
        }

        when (val response = deviceRepository.checkDeviceFirmware(deviceFirmwareList)) {
            is ApiResponse.Success -> {
                val deviceFirmwareResponse = response.data
                // A BLE entry at position 0 takes priority over MCU. When both positions are
                // non-null, the MCU upgrade is flagged to follow the BLE one.
                if (deviceFirmwareResponse != null && deviceFirmwareResponse[0] != null && deviceFirmwareResponse[0]?.type == FirmwareUpdateType.BLE) {
                    isMultipleUpgrade =
                        deviceFirmwareResponse.size == 2 && deviceFirmwareResponse[0] != null && deviceFirmwareResponse[1] != null
                    firmwareUpgradeFilePath = deviceFirmwareResponse[0]!!.url
                    isMcuUpgrade = false
                    firmwareUpgradeFileHash = deviceFirmwareResponse[0]!!.hash
                    firmwareUpgradeDeviceMac = device.device.mac
                    firmwareDeviceNewVersion = deviceFirmwareResponse[0]!!.version
                    stopScan()
                    Timber.d("device firmware start fw upgrade")
                    _navigateToFirmwareUpdate.postTrigger()
                    startFirmwareUpgrade(device, firmwareDeviceNewVersion!!, version)
                } else if (
                    deviceFirmwareResponse != null && (device.device.type == BleDeviceType.NORMATEC_3 || device.device.type == BleDeviceType.NORMATEC_3_CHINA_JAPAN)
                ) {
                    // A null entry means no update for that request; when both are null there is
                    // nothing to install.
                    if (deviceFirmwareResponse[0] == null && deviceFirmwareResponse[1] == null) {
                        handleDeviceConnected(device)
                    } else {
                        // Path and hash come from the first non-null entry, but the new version is
                        // always taken from position 1, the MCU entry.
                        firmwareUpgradeFilePath =
                            if (deviceFirmwareResponse[0] != null) deviceFirmwareResponse[0]!!.url
                            else deviceFirmwareResponse[1]!!.url
                        firmwareUpgradeFileHash =
                            if (deviceFirmwareResponse[0] != null) deviceFirmwareResponse[0]!!.hash
                            else deviceFirmwareResponse[1]!!.hash
                        firmwareDeviceNewVersion = deviceFirmwareResponse[1]!!.version
                        isMultipleUpgrade = false
                        isMcuUpgrade = true
                        firmwareUpgradeDeviceMac = device.device.mac
                        Timber.d("mcu update deviceType:${device.device.type}")
                        // The device is shown as not connected while the MCU upgrade runs.
                        updateConnectionStateFlowWithNewScannedDeviceState(
                            device,
                            ScanItemConnectionState.NOT_CONNECTED
                        )
                        // Scanning is stopped before navigating to the update screen.
                        stopScan()
                        _navigateToFirmwareUpdate.postTrigger()
                        startFirmwareUpgrade(device, firmwareDeviceNewVersion!!, version)
                    }
                } else {
                    handleDeviceConnected(device)
                }
            }
            is ApiResponse.Failure.Error, is ApiResponse.Failure.Exception -> {
                // A failed firmware check never blocks the connection; the device is treated as
                // connected as if no update existed.
                handleDeviceConnected(device)
            }
        }
    }

    private val _firmwareUpdateState = MutableStateFlow(FirmwareUpdateScreenData())

    private fun startFirmwareUpgrade(
        device: BleScannedDevice,
        newVersion: String,
        version: String?
    ) {
        Timber.d("device firmware fw upgrade started")
        // imageUrl and name must be non-null here, or this throws.
        _firmwareUpdateState.value = _firmwareUpdateState.value.copy(
            imageUrl = device.imageUrl!!,
            deviceName = device.name!!,
            showProgress = device.device.type.manufacturer == Manufacturer.NORDIC,
        )
        onFirmwareUpdateStatusChanged(FirmwareUpdateStatus.BEGIN)
        deviceAnalytics.trackFirmwareUpdateStarted(
            device.deviceId,
            version,
            newVersion,
            device.device.mac
        )
    }

}
