/*
 * Wraps each decoded reading in one of six typed subclasses, so a `when` over a notification can
 * cover every kind without an else branch.
 */
package com.valmevo.ble.device_managers.venom2

/**
 * One notification received from a Venom 2 characteristic, as [Venom2DeviceManager.notifications]
 * emits it.
 */
sealed class Venom2Notification {
    data class State(val state: BleVenom2State) : Venom2Notification()
    /**
     * A plain Int, with no range checked here.
     */
    data class Battery(val level: Int) : Venom2Notification()
    data class RemainingTime(val seconds: Int) : Venom2Notification()
    data class HeatSetting(val setting: BleVenom2HeatSetting) : Venom2Notification()
    data class VibrationSetting(val setting: BleVenom2VibrationSetting) : Venom2Notification()
    data class Error(val error: BleVenom2Error) : Venom2Notification()
}
