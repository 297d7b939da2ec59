/*
 * Bundles a route string, three integer ids and a device type; data-class equality compares all
 * five.
 */
package com.jaldetia.valmevo.ui.main.routines_list

import com.valmevo.ble.util.BleDeviceType

data class Route(
    val route: String,
    val routineId: Int,
    val deviceId: Int,
    val deviceGroupId: Int,
    val deviceType: BleDeviceType
)
