/*
 * Update states: progress with a value, finished, or failed with its exception.
 */
package com.valmevo.ble.util

sealed class McuUpdateStatus {
    data class Updating(val progress: Int): McuUpdateStatus()
    data object Success: McuUpdateStatus()
    data class Error(val error: Exception): McuUpdateStatus()
}
