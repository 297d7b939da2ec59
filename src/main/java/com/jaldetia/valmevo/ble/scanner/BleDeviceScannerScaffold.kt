/*
 * Ties a device scan to a screen's lifecycle and to the system dialogs the scanner asks for. Four
 * request flags are read from the scanner as state. A flag turning true launches its dialog, and
 * the dialog's result clears the flag and calls onScanBtnClick with a trigger naming that dialog,
 * whatever the user chose. ON_START asks for a scan and ON_STOP stops it. A null scanner still
 * shows the Scaffold, and the clearing and stopping calls are then skipped.
 */
package com.jaldetia.valmevo.ble.scanner

import android.Manifest

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect

import com.jaldetia.valmevo.ble.device_service.binder.BaseScannerBinder.ScanTrigger
import com.jaldetia.valmevo.extensions.collectAsStateWithLifecycleOr

/**
 * A scaffold for screens that scan: it (re)starts the scan when the screen starts and stops it when
 * the screen stops, and answers the scanner's requests (Bluetooth on, Bluetooth permissions from
 * Android S, location permission and location service below S) with the system dialogs. Each
 * answered request is cleared and the scan is asked for again with the matching trigger.
 * [requestPermissionsFun] is the scan request of screens that don't pass triggers.
 */
@Composable
fun BleDeviceScannerScaffold(
    bleDeviceScanner: BleDeviceScanner?,
    modifier: Modifier = Modifier,
    requestPermissionsFun: () -> Unit = {},
    onScanBtnClick: (ScanTrigger) -> Unit = { requestPermissionsFun() },
    topBar: @Composable () -> Unit = {},
    containerColor: Color = MaterialTheme.colorScheme.background,
    backgroundColor: Color = containerColor,
    content: @Composable (PaddingValues) -> Unit,
) {
    val requestBluetoothEnable by bleDeviceScanner?.requestBluetoothEnable.collectAsStateWithLifecycleOr(false)
    val requestBluetoothEnableAboveS by bleDeviceScanner?.requestBluetoothEnableAboveS.collectAsStateWithLifecycleOr(false)
    val requestLocationPermission by bleDeviceScanner?.requestLocationPermission.collectAsStateWithLifecycleOr(false)
    val requestLocationEnabler by bleDeviceScanner?.requestLocationEnabler.collectAsStateWithLifecycleOr(false)

    // Clearing the flag before rescanning lets a later true value change the LaunchedEffect key
    // again and reopen the dialog. The result itself is ignored, so the scanner's own checks
    // decide what happens next.
    val bluetoothEnableLauncher = rememberLauncherForActivityResult(BluetoothPermission()) {
        bleDeviceScanner?.setRequestBluetoothEnable(false)
        onScanBtnClick(ScanTrigger.CONNECT_DEVICE_SCREEN_BLUETOOTH_PERMISSION)
    }
    val bluetoothPermissionsLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            bleDeviceScanner?.setRequestBluetoothEnableAboveS(false)
            onScanBtnClick(ScanTrigger.CONNECT_DEVICE_SCREEN_BLUETOOTH_PERMISSION_ABOVE_S)
        }
    val locationPermissionLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
            bleDeviceScanner?.setRequestLocationPermission(false)
            onScanBtnClick(ScanTrigger.CONNECT_DEVICE_SCREEN_LOCATION_PERMISSION)
        }
    val locationEnablerLauncher = rememberLauncherForActivityResult(LocationEnabler()) {
        bleDeviceScanner?.setRequestLocationEnabler(false)
        onScanBtnClick(ScanTrigger.CONNECT_DEVICE_SCREEN_LOCATION_ENABLER)
    }

    // Keyed on the flag, so the effect reruns only when the value changes and launches only on a
    // change to true.
    LaunchedEffect(requestBluetoothEnable) {
        if (requestBluetoothEnable) bluetoothEnableLauncher.launch(null)
    }
    LaunchedEffect(requestBluetoothEnableAboveS) {
        if (requestBluetoothEnableAboveS) {
            // Both permissions are asked for in one dialog; the result callback does not look at
            // which were granted.
            bluetoothPermissionsLauncher.launch(
                arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
            )
        }
    }
    LaunchedEffect(requestLocationPermission) {
        if (requestLocationPermission) locationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
    }
    LaunchedEffect(requestLocationEnabler) {
        if (requestLocationEnabler) locationEnablerLauncher.launch(null)
    }

    // This runs on every start, including the first, so returning to the screen restarts the scan.
    LifecycleEventEffect(Lifecycle.Event.ON_START) {
        onScanBtnClick(ScanTrigger.CONNECT_DEVICE_SCREEN_LIFECYCLE_START)
    }
    LifecycleEventEffect(Lifecycle.Event.ON_STOP) {
        // Stopping on ON_STOP leaves no scan running while the screen is hidden.
        bleDeviceScanner?.stopScan()
    }

    // backgroundColor goes on the modifier while containerColor fills the Scaffold; by default
    // both are the theme background.
    Scaffold(
        modifier = modifier.background(backgroundColor),
        topBar = topBar,
        containerColor = containerColor,
        content = content,
    )
}
