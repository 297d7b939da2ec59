/*
 * Pairs a routine id with an optional device id and type.
 */
package com.jaldetia.valmevo.ui.notifications

import com.valmevo.ble.util.BleDeviceType

data class RoutineData(
    val routineId: Int,
    val deviceId: Int?,
    val deviceType: BleDeviceType
)
