/*
 * Turns the Nordic compat BLE scanner into cold Kotlin flows of ScannerState: one reports every
 * advertisement, the other only results whose device address matches a given MAC. Each collection
 * first checks the Android version, location, permissions and the adapter. If a check fails, it
 * emits an Error and closes; otherwise it starts a low-latency scan and emits Started. Errors pass
 * through handleError, which stops the registered scan and raises one of four StateFlow flags for
 * an observer to act on and later reset through the setters. A shared callback field lets stopScan
 * end the scan that was registered last.
 */
package com.jaldetia.valmevo.ble.scanner

import android.annotation.SuppressLint
import android.bluetooth.BluetoothManager
import android.content.Context

import com.jaldetia.valmevo.ble.core.model.BleScannerError
import com.jaldetia.valmevo.ble.core.model.ScannerState
import com.jaldetia.valmevo.ble.utils.isBluetoothConnectPermissionGranted
import com.jaldetia.valmevo.ble.utils.isLocationDisabled
import com.jaldetia.valmevo.ble.utils.isLocationPermissionGranted
import com.jaldetia.valmevo.ble.utils.isVersionCodeSOrAbove

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.onEach

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat
import no.nordicsemi.android.support.v18.scanner.ScanCallback
import no.nordicsemi.android.support.v18.scanner.ScanResult
import no.nordicsemi.android.support.v18.scanner.ScanSettings

import timber.log.Timber

internal class NordicBleDeviceScanner(
    private val scanner: BluetoothLeScannerCompat
) : BleDeviceScanner {

    /**
     * Holds the callback of the most recently collected flow. stopScan clears it, and a flow's
     * awaitClose clears it only if it still points at that flow's own callback, so closing an
     * older flow does not drop a newer scan's callback.
     */
    private var scanCallback: ScanCallback? = null

    private val _requestLocationPermission = MutableStateFlow(false)
    override val requestLocationPermission: StateFlow<Boolean>
        get() = _requestLocationPermission

    private val _requestBluetoothEnable = MutableStateFlow(false)
    override val requestBluetoothEnable: StateFlow<Boolean>
        get() = _requestBluetoothEnable

    private val _requestBluetoothEnableAboveS = MutableStateFlow(false)
    override val requestBluetoothEnableAboveS: StateFlow<Boolean>
        get() = _requestBluetoothEnableAboveS

    private val _requestLocationEnabler = MutableStateFlow(false)
    override val requestLocationEnabler: StateFlow<Boolean>
        get() = _requestLocationEnabler

    override fun stopScan() {
        // Returns without touching the scanner when nothing is registered, so a second call does
        // nothing.
        val scanCallback = scanCallback ?: return
        scanner.stopScan(scanCallback)
        this.scanCallback = null
    }

    override fun startScan(context: Context, reportDelay: Long): Flow<ScannerState<List<ScanResult>>> {
        return callbackFlow {
            // trySend is used because scanner callbacks are not suspending; if the channel buffer
            // is full, the value is dropped instead of waiting.
            val scanCallback = ScanAllCallback {
                trySend(it)
            }

            // Assigned before the checks, so the stopScan that handleError runs on an error path
            // already refers to this flow's callback.
            this@NordicBleDeviceScanner.scanCallback = scanCallback

            when (val error = context.checkForPermissionErrors()) {
                null -> {
                    // A null filter list scans for all devices. With reportDelay 0, each
                    // advertisement arrives through onScanResult; with, say, 1000, results are
                    // delivered in lists through onBatchScanResults about once per second.
                    scanner.startScan(
                        null,
                        ScanSettings.Builder()
                            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                            .setReportDelay(reportDelay)
                            .setUseHardwareBatchingIfSupported(false)
                            .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                            .build(),
                        scanCallback
                    )
                    send(ScannerState.Started)
                }

                else -> {
                    // The collector receives the error, then the flow completes; awaitClose below
                    // still runs, because close only ends the channel.
                    send(error)
                    close()
                }
            }

            // Keeps the producer suspended until the collector cancels or close is called, then
            // stops the system scan so it does not outlive collection.
            awaitClose {
                Timber.d("Scanner close")
                scanner.stopScan(scanCallback)
                if (this@NordicBleDeviceScanner.scanCallback === scanCallback) {
                    this@NordicBleDeviceScanner.scanCallback = null
                }
            }
        }
            .onEach {
                // Runs before the collector sees the error, so the matching request flag is
                // already set when downstream code handles it.
                if (it is ScannerState.Error) {
                    handleError(it.error)
                }
            }
    }

    override fun startScanForOneDevice(
        context: Context,
        mac: String
    ): Flow<ScannerState<ScanResult>> {
        // Same lifecycle as startScan, but reportDelay is fixed at 0, so matches arrive one
        // advertisement at a time and are filtered by address inside the callback.
        return callbackFlow {
            val scanCallback = ScanOneDeviceByMacCallback(mac) {
                trySend(it)
            }

            this@NordicBleDeviceScanner.scanCallback = scanCallback

            when (val error = context.checkForPermissionErrors()) {
                null -> {
                    scanner.startScan(
                        null,
                        ScanSettings.Builder()
                            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                            .setReportDelay(0)
                            .setUseHardwareBatchingIfSupported(false)
                            .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                            .build(),
                        scanCallback
                    )
                    send(ScannerState.Started)
                }

                else -> {
                    send(error)
                    close()
                }
            }

            awaitClose {
                Timber.d("Dfu scanner close")
                scanner.stopScan(scanCallback)
                if (this@NordicBleDeviceScanner.scanCallback === scanCallback) {
                    this@NordicBleDeviceScanner.scanCallback = null
                }
            }
        }
            .onEach {
                if (it is ScannerState.Error) {
                    handleError(it.error)
                }
            }
    }

    /**
     * Lets the observer lower a flag after acting on it; a StateFlow does not re-emit when set to
     * the value it already holds.
     */
    override fun setRequestBluetoothEnable(shouldAskPermission: Boolean) {
        _requestBluetoothEnable.value = shouldAskPermission
    }

    override fun setRequestLocationPermission(shouldAskPermission: Boolean) {
        _requestLocationPermission.value = shouldAskPermission
    }

    override fun setRequestBluetoothEnableAboveS(shouldAskPermission: Boolean) {
        _requestBluetoothEnableAboveS.value = shouldAskPermission
    }

    override fun setRequestLocationEnabler(shouldAskPermission: Boolean) {
        _requestLocationEnabler.value = shouldAskPermission
    }

    // Location checks only apply below Android S; returns null when scanning may start
    private fun Context.checkForPermissionErrors(): ScannerState.Error? {
        // The first matching branch wins. For example, on a device below S with location turned
        // off and location permission missing, only the location-disabled error is returned, and
        // handleError turns it into requestLocationEnabler.
        return when {
            !isVersionCodeSOrAbove() && isLocationDisabled() -> {
                ScannerState.Error(BleScannerError.SCAN_FAILED_LOCATION_PERMISSION_NOT_GRANTED)
            }

            !isVersionCodeSOrAbove() && !isLocationPermissionGranted() -> {
                ScannerState.Error(BleScannerError.SCAN_FAILED_BLUETOOTH_PERMISSION_NOT_GRANTED)
            }

            // This check has no version guard, so it runs on every Android version.
            !isBluetoothConnectPermissionGranted() -> {
                ScannerState.Error(BleScannerError.SCAN_FAILED_BLUETOOTH_PERMISSION_ABOVE_S_NOT_GRANTED)
            }

            else -> {
                val bluetoothManager =
                    getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
                val bluetoothAdapter = bluetoothManager.adapter

                when {
                    // A null adapter is not reported as an error, so in that case the checks pass
                    // and scanning is attempted.
                    bluetoothAdapter != null && !bluetoothAdapter.isEnabled -> {
                        ScannerState.Error(BleScannerError.SCAN_FAILED_BLUETOOTH_NOT_ENABLED)
                    }

                    else -> null
                }
            }
        }
    }

    /**
     * Each of the four known errors sets exactly one flag, which stays true until the matching
     * setter resets it. Other codes, including the ones mapped from onScanFailed, are only logged,
     * though the scan is still stopped first.
     */
    private fun handleError(error: BleScannerError) {
        stopScan()

        when (error) {
            BleScannerError.SCAN_FAILED_BLUETOOTH_NOT_ENABLED -> {
                _requestBluetoothEnable.value = true
            }

            BleScannerError.SCAN_FAILED_BLUETOOTH_PERMISSION_ABOVE_S_NOT_GRANTED -> {
                _requestBluetoothEnableAboveS.value = true
            }

            BleScannerError.SCAN_FAILED_LOCATION_PERMISSION_NOT_GRANTED -> {
                _requestLocationEnabler.value = true
            }

            BleScannerError.SCAN_FAILED_BLUETOOTH_PERMISSION_NOT_GRANTED -> {
                _requestLocationPermission.value = true
            }

            else -> Timber.e("SCANNER ${error.name} error")
        }
    }

    private class ScanAllCallback(private val onEach: (ScannerState<List<ScanResult>>) -> Unit) : ScanCallback() {

        @SuppressLint("MissingPermission")
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            // Wraps the single result in a one-element list, so immediate and batched delivery
            // share the same List type.
            onEach(ScannerState.Scanning<List<ScanResult>>(listOf(result)))
        }

        @SuppressLint("MissingPermission")
        override fun onBatchScanResults(results: MutableList<ScanResult>) {
            onEach(ScannerState.Scanning(results))
        }

        override fun onScanFailed(errorCode: Int) {
            onEach(ScannerState.Error(BleScannerError.fromInt(errorCode)))
        }
    }

    private class ScanOneDeviceByMacCallback(
        private val mac: String, private val onEach: (ScannerState<ScanResult>) -> Unit
    ) : ScanCallback() {

        @SuppressLint("MissingPermission")
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            if (hasAddress(result, mac)) {
                onEach(ScannerState.Scanning(result))
            }
        }

        @SuppressLint("MissingPermission")
        override fun onBatchScanResults(results: MutableList<ScanResult>) {
            // Only the first matching entry of a batch is reported; further matches in the same
            // batch are ignored.
            val scanResult = results.firstOrNull { result ->
                hasAddress(result, mac)
            }

            if (scanResult != null) {
                onEach(ScannerState.Scanning(scanResult))
            }
        }

        /**
         * Failure codes are passed on regardless of address, so a scan failure still reaches the
         * collector.
         */
        override fun onScanFailed(errorCode: Int) {
            onEach(ScannerState.Error(BleScannerError.fromInt(errorCode)))
        }

        @SuppressLint("MissingPermission")
        private fun hasAddress(result: ScanResult, address: String): Boolean {
            // Compared ignoring case, so "aa:bb:cc:dd:ee:ff" matches "AA:BB:CC:DD:EE:FF".
            return result.device.address.equals(address, true)
        }
    }
}
