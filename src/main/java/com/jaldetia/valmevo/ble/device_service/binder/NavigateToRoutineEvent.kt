/*
 * Value object holding what routine navigation needs; deviceImageUrl may be null.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.util.BleDeviceType

data class NavigateToRoutineEvent(
    val pairingType: PairedType,
    val deviceType: BleDeviceType,
    val deviceImageUrl: String?,
    val workoutId: Int
)
