/*
 * Sets the manager's remaining time to the view state's full routine duration, in seconds.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.venom2.Venom2DeviceManager

internal suspend fun Venom2DeviceManager.restartRoutineRemainingTime(newState: Venom2RemoteViewState) {
    setRemainingTime(newState.totalRoutineDurationSeconds)
}
