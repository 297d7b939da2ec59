/*
 * Logs that a scan-result flow has completed and then stops the binder's scan, whether or not the
 * flow ended with an error.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.jaldetia.valmevo.ble.core.model.ScannerState
import kotlinx.coroutines.flow.FlowCollector
import no.nordicsemi.android.support.v18.scanner.ScanResult
import timber.log.Timber

private suspend fun BaseServiceBinder.onScannedDfuDeviceFlowCompleted(
    collector: FlowCollector<ScannerState<ScanResult>>,
    error: Throwable?
) {
    Timber.d("flow completed")
    stopScan()
}
