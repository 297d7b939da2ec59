/*
 * Pushes the view state's vibration pattern to the Venom2 manager's pattern setter.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.venom2.Venom2DeviceManager

internal suspend fun Venom2DeviceManager.restartRoutineVibration(newState: Venom2RemoteViewState) {
    setVibrationPattern(newState.vibratePattern)
}
