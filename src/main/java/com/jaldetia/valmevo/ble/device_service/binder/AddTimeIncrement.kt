/*
 * Adds the binder's fixed increment interval to the device's time through addSubtractTime.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.venom2.Venom2DeviceManager

internal suspend fun Venom2DeviceManager.addTimeIncrement() =
    addSubtractTime(Venom2ServiceBinder.DURATION_INCREMENT_INTERVAL_SECONDS)
