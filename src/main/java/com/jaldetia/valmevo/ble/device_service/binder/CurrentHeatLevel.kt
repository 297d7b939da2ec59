/*
 * Exposes the manager's heat level under a binder-facing name, passing a null result straight
 * through.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.venom2.BleVenom2HeatSetting
import com.valmevo.ble.device_managers.venom2.Venom2DeviceManager

internal suspend fun Venom2DeviceManager.currentHeatLevel(): BleVenom2HeatSetting? = getHeatLevel()
