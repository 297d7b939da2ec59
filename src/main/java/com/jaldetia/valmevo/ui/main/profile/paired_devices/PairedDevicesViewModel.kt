/*
 * Builds the paired-devices screen state by merging three flows: device types that need a
 * connection, paired devices, and recognized BLE scan results. Their combined output goes through
 * toAdapterItems into deviceItems. The expanded cards are tracked as a separate list of IDs.
 * Nothing is produced until startScan runs. A successful removeDevice collapses every card.
 */
package com.jaldetia.valmevo.ui.main.profile.paired_devices

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.jaldetia.valmevo.ble.core.model.ScannerState
import com.jaldetia.valmevo.ble.extensions.recognizeDevice
import com.jaldetia.valmevo.ble.model.BleDevice
import com.jaldetia.valmevo.ble.model.BleScannedDevice
import com.jaldetia.valmevo.ble.model.BleSignalStrength
import com.jaldetia.valmevo.ble.scanner.BleDeviceScanner
import com.jaldetia.valmevo.common.utils.Try
import com.jaldetia.valmevo.common.viewmodel.BaseViewModel
import com.jaldetia.valmevo.data.repo.DeviceRepository
import com.jaldetia.valmevo.data.repo.PairedDeviceRepository
import javax.inject.Inject
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import no.nordicsemi.android.support.v18.scanner.ScanResult
import timber.log.Timber
import dagger.hilt.android.lifecycle.HiltViewModel

/**
 * BleDeviceScanner calls on this class, including stopScan, are delegated to the injected scanner.
 */
@HiltViewModel
class PairedDevicesViewModel @Inject constructor(
    private val deviceRepository : DeviceRepository,
    private val pairedDeviceRepository: PairedDeviceRepository,
    private val scanner: BleDeviceScanner
) : BaseViewModel(), BleDeviceScanner by scanner {

    /**
     * Replaced as a whole on each combined emission from startScan.
     */
    private val _deviceItems = MutableStateFlow<ImmutableList<DeviceItem>>(persistentListOf())
    val deviceItems : StateFlow<ImmutableList<DeviceItem>> = _deviceItems

    /**
     * Holds no duplicates, because onItemExpanded adds an ID only when it is absent.
     */
    private val _revealedCardIdsList =
        MutableStateFlow<PersistentList<String>>(persistentListOf())
    val revealedCardIdsList : StateFlow<ImmutableList<String>> = _revealedCardIdsList

    /**
     * The single coroutine that collects the merged flows; it is replaced on each startScan call.
     */
    private var scanJob: Job? = null

    fun startScan(context: Context) {
        // Stopping the scanner and cancelling the old job before launching a new one means
        // repeated calls leave only one collector running.
        stopScan()
        scanJob?.cancel()

        scanJob = viewModelScope.launch {

            // Keep only device types that require a connection
            val allDevices = deviceRepository.getAll(false).handleResourceErrors()
                .map { list -> list.filter { it.requiresConnection } }
                .distinctUntilChanged()
                .shareIn(this + Dispatchers.IO, SharingStarted.WhileSubscribed(), replay = 1)

            // With replay = 1, the shared flows keep their latest value, which combine reuses
            // whenever another source emits.
            val pairedDevices =
                pairedDeviceRepository.getPairedDevices(true).handleResourceErrors()
                .shareIn(this + Dispatchers.IO, SharingStarted.WhileSubscribed(), replay = 1)

            // States other than Scanning are dropped. The merged list therefore stays empty until
            // the first batch of scan results arrives.
            val scannedDevices = scanner.startScan(context)
                .mapNotNull { scanState ->
                    if (scanState is ScannerState.Scanning)
                        mapScannedDevices(scanState.result)
                    else
                        null
                }
                .shareIn(this + Dispatchers.IO, SharingStarted.WhileSubscribed(), replay = 1)

            // combine waits until all three flows have emitted once. After that, a change in any
            // one of them rebuilds the whole item list.
            combine(allDevices, pairedDevices, scannedDevices) { allDevices, pairedDevices, scannedDevices ->
                toAdapterItems(allDevices, pairedDevices, scannedDevices)
            }
                .collect { _deviceItems.value = it.toPersistentList() }
        }

    }

    fun onItemExpanded(cardId: String) {
        if (_revealedCardIdsList.value.contains(cardId))
            return

        // For example, with ["a"], expanding "b" gives ["a","b"], while expanding "a" again
        // returns early and changes nothing.
        _revealedCardIdsList.value = _revealedCardIdsList.value.toMutableList().apply { add(cardId) }.toPersistentList()
    }

    fun onItemCollapsed(cardId: String) {
        if (!_revealedCardIdsList.value.contains(cardId))
            return

        // remove drops only the first match, which is enough because the list holds no duplicates.
        _revealedCardIdsList.value = _revealedCardIdsList.value.toMutableList().apply { remove(cardId) }.toPersistentList()
    }

    fun removeDevice(mac: String) {
        viewModelScope.launch {
            val result = pairedDeviceRepository.removeDevice(mac)

            if (result is Try.Failure)
                Timber.w("Failed to remove device.")

            // On success, every expanded card is collapsed. A failure is only logged and leaves
            // the expansion state unchanged.
            if (result is Try.Success)
                _revealedCardIdsList.value = persistentListOf()
        }
    }

    /**
     * Scan results that recognizeDevice cannot match against the known device types return null
     * and are dropped.
     */
    private suspend fun mapScannedDevices(scans: List<ScanResult>): List<BleScannedDevice> {

        val recognizedDevices = scans.mapNotNull { scan ->
            val deviceTypes = deviceRepository.getAllDevices()
            scan.recognizeDevice(deviceTypes)
        }

        return recognizedDevices.map { scan ->
            val deviceType = BleDevice(scan.name, scan.mac, scan.type, scan.device, scan.subModel, scan.modelNumber)
            // The signal reading is paired with the recognized type when building
            // BleSignalStrength.
            val signalStrength = BleSignalStrength(scan.signalStrength, scan.type)
            BleScannedDevice(
                device = deviceType,
                signalStrength = signalStrength,
                subModel = scan.subModel,
                name = scan.name,
                imageUrl = scan.imageUrl,
                deviceId = scan.deviceId
            )
        }
    }
}
