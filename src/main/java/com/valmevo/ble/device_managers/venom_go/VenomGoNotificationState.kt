/*
 * Immutable snapshot of device status values; because every field has a default, a no-argument
 * instance reads as idling with vibration off.
 */
package com.valmevo.ble.device_managers.venom_go

data class VenomGoNotificationState(
    val duration: Int = 0,
    val state: BleVenomState = BleVenomState.IDLING,
    val heatLevel: Int = 0,
    val vibrationSetting: BleVenomVibrationSetting = BleVenomVibrationSetting.OFF,
    val batteryLevel: Int = 0,
    val error: BleVenomError? = null,
    val mac: String? = null
)
