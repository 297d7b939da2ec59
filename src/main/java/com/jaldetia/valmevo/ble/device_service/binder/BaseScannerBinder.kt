/*
 * Wraps a BleDeviceScanner as an Android Binder. The permission and enable request flows and their
 * setters are forwarded to it, and trigger-gated scanning is added on top. startScan(trigger)
 * restarts the underlying scan only for a new trigger while no request is pending. It collects
 * result batches in the shared coroutine scope, maps the recognized results to BleScannedDevice
 * and passes them to the subclass's handleScannedDevices. stopScan and stopService clear the
 * stored trigger so any trigger can start a scan again; stopService also cancels the scope's
 * children and then calls disconnectDevices.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import android.content.Context
import android.os.Binder
import com.jaldetia.valmevo.ble.core.model.ScannerState
import com.jaldetia.valmevo.ble.extensions.recognizeDevice
import com.jaldetia.valmevo.ble.model.BleDevice
import com.jaldetia.valmevo.ble.model.BleScannedDevice
import com.jaldetia.valmevo.ble.model.BleSignalStrength
import com.jaldetia.valmevo.ble.scanner.BleDeviceScanner
import com.jaldetia.valmevo.data.repo.DeviceRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import no.nordicsemi.android.support.v18.scanner.ScanResult

abstract class BaseScannerBinder(
    private val scanner: BleDeviceScanner,
    private val coroutineScope: CoroutineScope,
    private val deviceRepository: DeviceRepository,
    private val context: Context,
) : Binder(), BleDeviceScanner {

    /**
     * Last trigger that started a scan; null means none is recorded, so the first check in
     * startScan passes for any trigger.
     */
    private var scanTrigger: ScanTrigger? = null

    override val requestLocationPermission: StateFlow<Boolean>
        get() = scanner.requestLocationPermission

    override val requestBluetoothEnable: StateFlow<Boolean>
        get() = scanner.requestBluetoothEnable

    override val requestBluetoothEnableAboveS: StateFlow<Boolean>
        get() = scanner.requestBluetoothEnableAboveS

    override val requestLocationEnabler: StateFlow<Boolean>
        get() = scanner.requestLocationEnabler

    override fun stopScan() {
        scanner.stopScan()
        // Clearing the trigger lets the same trigger start a scan again later; otherwise a repeat
        // of the last trigger would be ignored.
        scanTrigger = null
    }

    internal fun startScan(trigger: ScanTrigger) {
        // Restart only for a new trigger (a UI effect right after lifecycle start doesn't count)
        // and only while no permission or enable request is pending.
        if (
            scanTrigger != trigger &&
            !(scanTrigger == ScanTrigger.CONNECT_DEVICE_SCREEN_LIFECYCLE_START &&
                    trigger == ScanTrigger.CONNECT_DEVICE_SCREEN_UI_EFFECT) &&
            !requestLocationPermission.value &&
            !requestBluetoothEnable.value &&
            !requestBluetoothEnableAboveS.value &&
            !requestLocationEnabler.value
        ) {
            // Stored before launching, so a repeat of this trigger is ignored while it stays
            // recorded. An ignored UI_EFFECT leaves LIFECYCLE_START stored, so a second UI_EFFECT
            // is ignored too.
            scanTrigger = trigger
            scanner.stopScan()
            coroutineScope.launch {
                // One-argument call resolves to the two-argument override, taking reportDelay from
                // the interface's default, and yields batches of results; only Scanning states
                // carry them.
                startScan(context).collect { state ->
                    when (state) {
                        is ScannerState.Scanning -> {
                            // Mapping and handling run inside the collector, so the next batch is
                            // not processed until handleScannedDevices returns.
                            val scannedDevices = mapScannedDevices(state.result)
                            handleScannedDevices(scannedDevices)
                        }
                        is ScannerState.Error, ScannerState.Started, ScannerState.Stopped -> Unit
                    }
                }
            }
        }
    }

    /**
     * Subclass hook called last in stopService, after the scan is stopped and the scope's children
     * are cancelled.
     */
    abstract fun disconnectDevices()

    /**
     * Gets each mapped batch, which is empty when no result in it was recognized.
     */
    abstract suspend fun handleScannedDevices(scannedDevices: List<BleScannedDevice>)

    override fun startScan(context: Context, reportDelay: Long): Flow<ScannerState<List<ScanResult>>> =
        scanner.startScan(context, reportDelay)

    override fun startScanForOneDevice(context: Context, mac: String): Flow<ScannerState<ScanResult>> =
        scanner.startScanForOneDevice(context, mac)

    /**
     * Overload that supplies the binder's own context.
     */
    fun startScanForOneDevice(dfuMacAddress: String): Flow<ScannerState<ScanResult>> {
        return startScanForOneDevice(context, dfuMacAddress)
    }

    override fun setRequestBluetoothEnable(shouldAskPermission: Boolean) {
        scanner.setRequestBluetoothEnable(shouldAskPermission)
    }

    override fun setRequestLocationPermission(shouldAskPermission: Boolean) {
        scanner.setRequestLocationPermission(shouldAskPermission)
    }

    override fun setRequestBluetoothEnableAboveS(shouldAskPermission: Boolean) {
        scanner.setRequestBluetoothEnableAboveS(shouldAskPermission)
    }

    override fun setRequestLocationEnabler(shouldAskPermission: Boolean) {
        scanner.setRequestLocationEnabler(shouldAskPermission)
    }

    /**
     * Results for which recognizeDevice returns null are dropped. getAllDevices is called once per
     * result, so a batch of 5 results makes 5 repository calls. Each device's type feeds both
     * BleDevice and BleSignalStrength.
     */
    private suspend fun mapScannedDevices(scans: List<ScanResult>): List<BleScannedDevice> {
        return scans.mapNotNull { scan ->
            scan.recognizeDevice(deviceRepository.getAllDevices())
        }.map { device ->
            BleScannedDevice(
                device = BleDevice(
                    name = device.name,
                    mac = device.mac,
                    type = device.type,
                    bleDevice = device.device,
                    subModel = device.subModel,
                    modelNumber = device.modelNumber,
                ),
                signalStrength = BleSignalStrength(
                    signal = device.signalStrength,
                    deviceType = device.type
                ),
                subModel = device.subModel,
                imageUrl = device.imageUrl,
                deviceId = device.deviceId,
                name = device.name
            )
        }
    }

    open fun stopService() {
        scanner.stopScan()
        scanTrigger = null
        // Cancels the collectors launched by startScan but leaves the scope itself active, so a
        // later startScan can launch into it again.
        coroutineScope.coroutineContext.cancelChildren()
        disconnectDevices()
    }

    /**
     * startScan compares triggers only by equality with the stored one and by the LIFECYCLE_START
     * then UI_EFFECT pair.
     */
    enum class ScanTrigger {
        CONNECT_DEVICE_SCREEN_LIFECYCLE_START,
        CONNECT_DEVICE_SCREEN_UI_EFFECT,
        CONNECT_DEVICE_SCREEN_BLUETOOTH_PERMISSION,
        CONNECT_DEVICE_SCREEN_BLUETOOTH_PERMISSION_ABOVE_S,
        CONNECT_DEVICE_SCREEN_LOCATION_PERMISSION,
        CONNECT_DEVICE_SCREEN_LOCATION_ENABLER,
        BASE_SERVICE_BINDER_DEVICE_CONNECTED,
        BASE_SERVICE_BINDER_TIMEOUT,
        BASE_SERVICE_BINDER_RECONNECT
    }

}
