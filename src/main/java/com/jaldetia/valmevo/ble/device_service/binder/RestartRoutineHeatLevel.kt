/*
 * Reapplies the heat level held in a new view state to the Venom2 manager.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.venom2.Venom2DeviceManager

internal suspend fun Venom2DeviceManager.restartRoutineHeatLevel(newState: Venom2RemoteViewState) {
    setHeatLevel(newState.heatLevel)
}
