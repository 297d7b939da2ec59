/*
 * Turns the Venom2 device's heat off, as one of the writes that resetBeforeDisconnectDevice queues
 * before finishState disconnects.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.venom2.BleVenom2HeatSetting
import com.valmevo.ble.device_managers.venom2.Venom2DeviceManager

internal suspend fun Venom2DeviceManager.resetHeatLevelAction() {
    setHeatLevel(BleVenom2HeatSetting.OFF)
}
