/*
 * Resets remaining time according to device type: ValmevoX goes to zero, and Venom2 goes to the
 * binder's minimum-duration constant instead of zero.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.valmevoX.ValmevoXDeviceManager
import com.valmevo.ble.device_managers.venom2.Venom2DeviceManager

internal suspend fun ValmevoXDeviceManager.resetRemainingTime() {
    setRemainingTime(0)
}

internal suspend fun Venom2DeviceManager.resetRemainingTime() {
    setRemainingTime(Venom2ServiceBinder.DURATION_MINIMUM_TIME_SECONDS)
}
