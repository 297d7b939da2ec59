/*
 * Forwards to getRemainingTime, returning its nullable remaining time unchanged.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.venom2.Venom2DeviceManager

internal suspend fun Venom2DeviceManager.currentRemainingTime(): Int? = getRemainingTime()
