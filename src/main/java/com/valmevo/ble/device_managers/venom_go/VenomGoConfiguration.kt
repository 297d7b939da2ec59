/*
 * Bundles the duration, state, heat level and vibration setting that are passed to
 * setReconnectSettings, with defaults for any omitted value.
 */
package com.valmevo.ble.device_managers.venom_go

data class VenomGoConfiguration(
    val duration: Int = 600,
    val state: BleVenomState = BleVenomState.IDLING,
    val heatLevel: Int = 1,
    val vibrationSetting: BleVenomVibrationSetting = BleVenomVibrationSetting.STEADY
)
