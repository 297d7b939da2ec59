package com.jaldetia.valmevo.ble.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build

import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat

/**
 * From Android S (API 31) on, scanning no longer needs location but the Bluetooth runtime
 * permissions instead.
 */
fun isVersionCodeSOrAbove(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

/**
 * Below Android S the Bluetooth permissions are granted at install time, so this is always true
 * there. From S on, scanning and connecting need both BLUETOOTH_SCAN and BLUETOOTH_CONNECT.
 */
fun Context.isBluetoothConnectPermissionGranted(): Boolean =
    !isVersionCodeSOrAbove() || (isPermissionGranted(Manifest.permission.BLUETOOTH_SCAN) &&
            isPermissionGranted(Manifest.permission.BLUETOOTH_CONNECT))

fun Context.isLocationPermissionGranted(): Boolean =
    isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)

/**
 * True when the system location service is switched off; a device without a location service
 * counts as disabled.
 */
fun Context.isLocationDisabled(): Boolean {
    val locationManager = getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return true
    return !LocationManagerCompat.isLocationEnabled(locationManager)
}

private fun Context.isPermissionGranted(permission: String): Boolean =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
