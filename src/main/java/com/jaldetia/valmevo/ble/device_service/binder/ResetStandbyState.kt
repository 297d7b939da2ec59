/*
 * Puts a ValmevoXDeviceManager back into the STANDBY state with a single suspending setter call.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.valmevoX.ValmevoXDeviceManager
import com.valmevo.ble.device_managers.valmevoX.data.ValmevoXState

internal suspend fun ValmevoXDeviceManager.resetStandbyState() {
    setCurrentValmevoXState(ValmevoXState.STANDBY)
}
