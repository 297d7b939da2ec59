/*
 * Returns true for a Scanning or Error scanner state and false for every other state.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.jaldetia.valmevo.ble.core.model.ScannerState
import no.nordicsemi.android.support.v18.scanner.ScanResult

private suspend fun isScanningOrError(scannerState: ScannerState<ScanResult>):Boolean {
    return scannerState is ScannerState.Scanning || scannerState is ScannerState.Error
}
