package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.venom2.Venom2DeviceManager

internal suspend fun Venom2DeviceManager.resetRemainingTime() {
    // Resets to the binder's minimum duration constant rather than zero.
    setRemainingTime(Venom2ServiceBinder.DURATION_MINIMUM_TIME_SECONDS)
}
