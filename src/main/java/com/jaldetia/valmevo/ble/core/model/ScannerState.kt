/*
 * Scanner lifecycle states, with a payload for results or errors.
 */
package com.jaldetia.valmevo.ble.core.model

/**
 * Covariant T lets the Nothing-typed states fit any ScannerState<T>.
 */
sealed class ScannerState<out T> {
    data object Started : ScannerState<Nothing>()
    data object Stopped : ScannerState<Nothing>()
    data class Scanning<T>(val result: T) : ScannerState<T>()
    data class Error(val error: BleScannerError) : ScannerState<Nothing>()
}
