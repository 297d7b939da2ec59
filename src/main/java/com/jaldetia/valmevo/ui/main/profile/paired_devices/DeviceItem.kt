/*
 * Holds one row of the paired-devices list. Signal is 0 for paired devices absent from the scan.
 */
package com.jaldetia.valmevo.ui.main.profile.paired_devices

data class DeviceItem(
    val deviceId: Int?,
    val src: String?,
    val name: String,
    val mac: String,
    val signal: Int,
    val isSwipeEnabled: Boolean,
    val isPaired: Boolean,
    val pairedIconId: Int?,
    val signalIconId: Int?
)
