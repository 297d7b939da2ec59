package com.jaldetia.valmevo.ble.core.model

import no.nordicsemi.android.support.v18.scanner.ScanCallback

/**
 * Why a scan could not start or stopped. The first five carry the scanner's onScanFailed codes;
 * the others come from the checks made before a scan starts.
 */
enum class BleScannerError(val code: Int) {
    SCAN_FAILED_ALREADY_STARTED(ScanCallback.SCAN_FAILED_ALREADY_STARTED),
    SCAN_FAILED_APPLICATION_REGISTRATION_FAILED(ScanCallback.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED),
    SCAN_FAILED_INTERNAL_ERROR(ScanCallback.SCAN_FAILED_INTERNAL_ERROR),
    SCAN_FAILED_FEATURE_UNSUPPORTED(ScanCallback.SCAN_FAILED_FEATURE_UNSUPPORTED),
    SCAN_FAILED_OUT_OF_HARDWARE_RESOURCES(ScanCallback.SCAN_FAILED_OUT_OF_HARDWARE_RESOURCES),
    SCAN_FAILED_LOCATION_PERMISSION_NOT_GRANTED(-1),
    SCAN_FAILED_BLUETOOTH_PERMISSION_NOT_GRANTED(-2),
    SCAN_FAILED_BLUETOOTH_PERMISSION_ABOVE_S_NOT_GRANTED(-3),
    SCAN_FAILED_BLUETOOTH_NOT_ENABLED(-4),
    UNKNOWN(0);

    companion object {
        fun fromInt(code: Int): BleScannerError = entries.firstOrNull { it.code == code } ?: UNKNOWN
    }
}
