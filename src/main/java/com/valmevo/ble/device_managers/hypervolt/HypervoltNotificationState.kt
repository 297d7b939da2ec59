/*
 * Holds the last notified pressure level and the sending device's address.
 */
package com.valmevo.ble.device_managers.hypervolt

data class HypervoltNotificationState(
    val mac: String? = null,
    val pressureLevel: Int = 0
)
