package com.valmevo.ble.device_managers.venom2

/**
 * The state reported by the device
 */
data class Venom2NotificationState(
    val state: BleVenom2State? = null,
    val batteryLevel: Int? = null,
    val address: String? = null,
    val remainingTime: Int? = null,
    val heat: BleVenom2HeatSetting? = null,
    val vibrate: BleVenom2VibrationSetting? = null,
    val error: BleVenom2Error = BleVenom2Error.NO_ERROR,
)
