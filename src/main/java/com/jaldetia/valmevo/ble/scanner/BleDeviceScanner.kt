/*
 * Defines the contract for a Bluetooth LE scanner that emits results as flows of ScannerState. It
 * also exposes StateFlow flags that tell the UI which system prompt to show, each paired with a
 * setter that raises or clears it.
 */
package com.jaldetia.valmevo.ble.scanner

import android.content.Context

import com.jaldetia.valmevo.ble.core.model.ScannerState

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

import no.nordicsemi.android.support.v18.scanner.ScanResult

interface BleDeviceScanner {
    val requestLocationPermission: StateFlow<Boolean>
    val requestLocationEnabler: StateFlow<Boolean>
    val requestBluetoothEnable: StateFlow<Boolean>
    val requestBluetoothEnableAboveS: StateFlow<Boolean>

    fun setRequestLocationPermission(shouldAskPermission: Boolean)
    fun setRequestLocationEnabler(shouldAskPermission: Boolean)
    fun setRequestBluetoothEnable(shouldAskPermission: Boolean)
    fun setRequestBluetoothEnableAboveS(shouldAskPermission: Boolean)

    /**
     * By default, results are batched every 2000 ms and emitted as lists.
     */
    fun startScan(
        context: Context,
        reportDelay: Long = SCAN_REPORT_DELAY.inWholeMilliseconds
    ): Flow<ScannerState<List<ScanResult>>>

    /**
     * Emits states that each hold a single ScanResult for the given mac, rather than lists.
     */
    fun startScanForOneDevice(
        context: Context,
        mac: String
    ): Flow<ScannerState<ScanResult>>

    fun stopScan()

    companion object {
        private val SCAN_REPORT_DELAY = 2.toDuration(DurationUnit.SECONDS)
    }
}
