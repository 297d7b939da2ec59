/*
 * Sets the device's remaining time to the binder's fixed maximum duration constant.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.venom2.Venom2DeviceManager

internal suspend fun Venom2DeviceManager.setRemainingTimeToMaximum() =
    setRemainingTime(Venom2ServiceBinder.DURATION_MAXIMUM_TIME_SECONDS)
