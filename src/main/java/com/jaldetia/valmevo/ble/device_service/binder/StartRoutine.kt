/*
 * Sets RUN on the first connected unit, and returns without writing when no unit is connected.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.normatec_go.BleNormatecState

suspend fun NormatecGoServiceBinder.startRoutine() {
    val controllerDevice = getLocalControllerDevice() ?: return
    controllerDevice.setDeviceState(BleNormatecState.RUN)
}
