/*
 * Asks an Elite device manager to switch into the RUN state; startRoutine sends it through write.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.normatec.data.BleNormatecState
import com.valmevo.ble.device_managers.normatec_elite.NormatecEliteDeviceManager

internal suspend fun NormatecEliteDeviceManager.setRunState() {
    setDeviceState(BleNormatecState.RUN)
}
