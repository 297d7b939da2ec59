/*
 * Logs a scanner flow failure through Timber at error level, using the throwable's string form,
 * and emits nothing.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.jaldetia.valmevo.ble.core.model.ScannerState
import kotlinx.coroutines.flow.FlowCollector
import no.nordicsemi.android.support.v18.scanner.ScanResult
import timber.log.Timber

private inline suspend fun FlowCollector<ScannerState<ScanResult>>.logScanError(e: Throwable) {
    Timber.e("scanner on catch flow error $e ")
}
