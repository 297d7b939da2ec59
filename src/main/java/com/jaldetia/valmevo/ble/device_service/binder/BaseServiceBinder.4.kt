package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.core.BaseDeviceManager
import com.valmevo.ble.device_managers.normatec.NtDeviceManager
import com.valmevo.ble.util.BleDeviceType
import com.valmevo.ble.util.isDfuUpdate
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.ble.core.model.ScannerState
import com.jaldetia.valmevo.ble.firmware.FirmwareUpdateStatus
import com.jaldetia.valmevo.common.resources.ResourceProvider
import com.jaldetia.valmevo.common.ui.LiveEvent
import com.jaldetia.valmevo.common.ui.MutableLiveEvent
import com.jaldetia.valmevo.data.model.Device
import com.jaldetia.valmevo.data.repo.DeviceRepository
import com.jaldetia.valmevo.ui.routines.components.dialogs.InfoDialogData
import io.sentry.Sentry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import no.nordicsemi.android.dfu.DfuServiceInitiator
import no.nordicsemi.android.support.v18.scanner.ScanResult
import timber.log.Timber

/**
 * Holds the firmware update flow for one device: download and verify, then run one of three update
 * paths and drive the screen state through BEGIN, DOWNLOADING, UPDATING and FINISHED.
 */
abstract class BaseServiceBinder(
    private val resourceProvider: ResourceProvider,
    internal val deviceRepository: DeviceRepository,
) : BaseScannerBinder() {

    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    lateinit var deviceType: BleDeviceType
    private var firmwareDeviceVersion: String? = null
    private var firmwareDeviceNewVersion: String? = null
    private var isMcuUpgrade: Boolean = false
    internal var firmwareUpgradeDeviceMac: String? = null
    private var firmwareUpgradeFileHash: String? = null
    internal var firmwareUpgradeFilePath: String? = null
    private var isMultipleUpgrade: Boolean = false
    private var device: Device? = null

    private var deviceManagers = MutableStateFlow<List<BaseDeviceManager>>(emptyList())

    private val back: LiveEvent<Unit> = MutableLiveEvent()

    private val _firmwareUpdateState =
        MutableStateFlow(FirmwareUpdateScreenData(resourceProvider = resourceProvider))

    private val closeDialog: LiveEvent<Unit> = MutableLiveEvent()

    private val _dfuStarter = MutableLiveEvent<DfuServiceInitiator>()
    internal val _fwUpdateFailed = MutableLiveEvent<InfoDialogData>()

    private fun startDownloadAndVerificationProcess() {
        // Both the file path and its hash are required. Otherwise the click does nothing and the
        // status stays BEGIN.
        if (firmwareUpgradeFilePath == null || firmwareUpgradeFileHash == null) return
        coroutineScope.launch {
            onFirmwareUpdateStatusChanged(FirmwareUpdateStatus.DOWNLOADING)
            Timber.d(("device firmware startDownloadAndVerificationProcess downloading"))
            deviceRepository.getFirmwareFile(
                firmwareUpgradeFilePath!!, firmwareUpgradeFileHash!!, isMcuUpgrade
            ).collect(downloadStatusCollector(this@BaseServiceBinder))
        }
    }

    fun onFirmwareUpdateClick() {
        // Clicks only act in BEGIN, which starts the download, and FINISHED, which leaves the
        // screen. Taps during DOWNLOADING or UPDATING are ignored, so no second download starts.
        if (_firmwareUpdateState.value.firmwareUpdateStatus == FirmwareUpdateStatus.BEGIN) {
            Timber.d("device firmware startDownloadAndVerificationProcess")
            startDownloadAndVerificationProcess()
        } else if (_firmwareUpdateState.value.firmwareUpdateStatus == FirmwareUpdateStatus.FINISHED) {
            back()
        }
    }

    private fun scannedDfuDevice1(): suspend FlowCollector<ScannerState>.(Throwable) -> Unit =
        { error ->
            Timber.d("device firmware dfu scan failed " + error.message)
        }

    internal suspend fun startDfu(filePath: String) {
        val deviceManager = deviceManagers.value.find {
            it.device?.address == firmwareUpgradeDeviceMac
        }
        Timber.d("device firmware startDfu file path: $firmwareUpgradeFilePath, deviceType: $deviceType, isMcuUpgrade: $isMcuUpgrade")
        // If no manager matches the upgrade MAC, nothing changes and the screen keeps its previous
        // status.
        if (deviceManager == null) return
        // Progress and UPDATING status are set before branching, so all three update paths start
        // from the same screen state.
        setProgress(0)
        onFirmwareUpdateStatusChanged(FirmwareUpdateStatus.UPDATING)
        if (isMcuUpgrade) {
            Timber.d(("device firmware starting MCU update"))
            // MCU upgrades require the matched manager to be an NtDeviceManager. Any other type
            // throws ClassCastException here.
            startMcuUpdate(filePath, deviceManager = deviceManager as NtDeviceManager)
            return
        }
        // For device types that are not DFU updates, the update goes to the same MAC without a
        // rescan. The address is read before disconnectDevices is called.
        if (!isDfuUpdate(deviceType)) {
            val deviceMac = deviceManager.device?.address
            disconnectDevices()
            if (deviceMac != null) {
                // Prepares dfu service to start update of this device
                val starter = DfuServiceInitiator(deviceMac)
                    .setDeviceName(deviceType.name)
                    .setKeepBond(false)
                    .setZip(filePath)
                // Emits event so the dfu service gets started
                _dfuStarter.postTrigger(starter)
            }
        } else {
            // Enable fw update function on the device
            val result = deviceManager.enableFwUpdate()
            if (!result) {
                Timber.e("failed to enable dfu")
                return
            }
            // tries to disconnect device
            deviceManager.disconnectDevice()
            Timber.d(("device firmware enabled, disconnecting and starting update"))
            // Drops the disconnected manager so later lookups by MAC no longer find it.
            deviceManagers.value = deviceManagers.value.minus(deviceManager)
            Timber.d(("device firmware enabled, disconnecting and starting update"))
            startCommonUpdate(filePath)
        }
    }

    /**
     * Matches a found device (Scanning) or a scanner failure (Error). Other states are skipped
     * while scanning continues.
     */
    private fun scannedDfuDevice3(): suspend (ScannerState) -> Boolean = { scannerState ->
        scannerState is ScannerState.Scanning || scannerState is ScannerState.Error
    }

    private fun scannedDfuDevice2(
        it: BaseServiceBinder
    ): suspend FlowCollector<ScannerState>.(Throwable?) -> Unit = { cause ->
        Timber.d("device firmware update , finished scanning  ")
        Timber.e("scan finished in firmware upgude  $cause")
        closeDialog().postTrigger(Unit)
    }

    private fun startCommonUpdate(filePath: String) {
        // Without an upgrade MAC there is no DFU address to derive, so nothing is scanned.
        val mac = firmwareUpgradeDeviceMac ?: return
        coroutineScope.launch {
            // The device advertises its DFU mode under the incremented MAC address
            val macNormatec = incrementMacAddress(mac)
            // firstOrNull stops at the first Scanning or Error state and cancels the scan.
            // onCompletion then runs on every exit, so closeDialog is posted every time. An
            // exception caught by catch only ends the flow, which makes the result null.
            val device = startScanForOneDevice(macNormatec).catch(scannedDfuDevice1())
                .onCompletion(scannedDfuDevice2(this@BaseServiceBinder)).firstOrNull(scannedDfuDevice3())

            Timber.d("device firmware found device to update:$device ")
            val dialogData = InfoDialogData(
                modal = true,
                title = "Firmware update failed",
                body = "Failed to find target device. You can skip update or rescan. If you skip update you need to wait few minutes before you can turn the device on again.",
                positiveText = "Rescan",
                negativeText = "Skip",
                positiveAction = { closeDialog()
                    startCommonUpdate(filePath)
                },
                negativeAction = { back() })
            // Only Scanning, Error or null can reach here because of the firstOrNull predicate, so
            // the else branch only logs. Error and null both show the same dialog, where Rescan
            // reruns this whole method with the same file.
            when (device) {
                is ScannerState.Scanning -> {
                    Timber.d(("device firmware starting DFU service "))

                    // The DFU service targets the address actually seen in the scan, not the
                    // stored MAC, and retries up to 3 times.
                    val starter = DfuServiceInitiator((device.result as ScanResult).device.address)
                        .setNumberOfRetries(3).setKeepBond(false).setZip(filePath)
                    _dfuStarter.postTrigger(starter)
                }
                is ScannerState.Error -> {
                    Sentry.captureMessage(
                        "dfu target  scan error , dfuMac:$macNormatec, deviceMac:$mac, device:${getDevice()}, error:${
                            device.error
                        }"
                    )
                    Timber.d(
                        "fw update dfu target  scan error , dfuMac:$macNormatec, deviceMac:$mac, device:${getDevice()}, error:${
                            device.error
                        }"
                    )
                    this@BaseServiceBinder._fwUpdateFailed.postTrigger(dialogData)
                }
                null -> {
                    Timber.d("fw update dfu target not found, dfuMac:$macNormatec, deviceMac:$mac, device:${getDevice()}")
                    Sentry.captureMessage("dfu target not found, dfuMac:$macNormatec, deviceMac:$mac, device:${getDevice()}")
                    this@BaseServiceBinder._fwUpdateFailed.postTrigger(dialogData)
                }
                else -> {
                    Timber.d("fw update scanner state $device")

                }
            }

        }

    }

    internal fun onFirmwareUpdateStatusChanged(status: FirmwareUpdateStatus) {
        val screenData = when (status) {
            FirmwareUpdateStatus.BEGIN -> {
                _firmwareUpdateState.value.copy(
                    title = if (isMultipleUpgrade && isMcuUpgrade || !isMultipleUpgrade) {
                        resourceProvider.getString(R.string.Firmware_Update__update_available_title)
                    } else {
                        resourceProvider.getString(R.string.Firmware_Update__update_available_title) + "\n\n" + resourceProvider.getString(
                            R.string.Firmware_Update__another_update_required_subtitle
                        )
                    },
                    description = resourceProvider.getString(R.string.Firmware_Update__update_available_description),
                    buttonLabel = resourceProvider.getString(R.string.Firmware_Update__begin_update),
                    progressLabel = resourceProvider.getString(R.string.Firmware_Update__downloading),
                    showProgress = false,
                    firmwareUpdateStatus = FirmwareUpdateStatus.BEGIN,
                )
            }

            FirmwareUpdateStatus.DOWNLOADING -> {
                _firmwareUpdateState.value.copy(
                    title = resourceProvider.getString(R.string.Firmware_Update__update_available_title),
                    description = resourceProvider.getString(R.string.Firmware_Update__downloading_updating_description),
                    showProgress = true,
                    progressLabel = resourceProvider.getString(R.string.Firmware_Update__downloading),
                    firmwareUpdateStatus = FirmwareUpdateStatus.DOWNLOADING,
                )
            }

            FirmwareUpdateStatus.UPDATING -> {
                _firmwareUpdateState.value.copy(
                    title = resourceProvider.getString(R.string.Firmware_Update__update_available_title),
                    showProgress = true,
                    progressLabel = resourceProvider.getString(R.string.Firmware_Update__updating),
                    firmwareUpdateStatus = FirmwareUpdateStatus.UPDATING,
                )
            }

            FirmwareUpdateStatus.FINISHED -> {
                // Once finished, the new version becomes the current one.
                firmwareDeviceVersion = firmwareDeviceNewVersion
                _firmwareUpdateState.value.copy(
                    title = if (isMultipleUpgrade) {
                        if (isMcuUpgrade) {
                            resourceProvider.getString(R.string.Firmware_Update__update_complete_title) + "\n\n" + resourceProvider.getString(
                                R.string.Firmware_Update__device_powered_off_subtitle
                            )
                        } else {
                            resourceProvider.getString(R.string.Firmware_Update__update_complete_title) + "\n\n" + resourceProvider.getString(
                                R.string.Firmware_Update__another_update_required_next_time_subtitle
                            )
                        }
                    } else if (isMcuUpgrade) {
                        resourceProvider.getString(R.string.Firmware_Update__update_complete_title) + "\n\n" + resourceProvider.getString(
                            R.string.Firmware_Update__device_powered_off_subtitle
                        )
                    } else {
                        resourceProvider.getString(R.string.Firmware_Update__update_complete_title)
                    },
                    description = if (_firmwareUpdateState.value.isNormatec()) {
                        ""
                    } else {
                        resourceProvider.getString(R.string.Firmware_Update__power_cycle_subtitle)
                    },
                    buttonLabel = resourceProvider.getString(R.string.Connecting__bluetooth_permissions_dismiss),
                    progressLabel = resourceProvider.getString(R.string.Firmware_Update__downloading),
                    firmwareUpdateStatus = FirmwareUpdateStatus.FINISHED,
                    showProgress = false,
                )
            }
        }
        // Each branch copies the current state, so any fields it does not set carry over from the
        // previous status.
        _firmwareUpdateState.value = screenData
    }
}
