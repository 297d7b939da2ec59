/*
 * Sets the manager's current state to ACTIVE_COLD through one suspending call, so it must be run
 * from a coroutine.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.valmevoX.ValmevoXDeviceManager
import com.valmevo.ble.device_managers.valmevoX.data.ValmevoXState

internal class ResumeColdState {
    suspend operator fun invoke(manager: ValmevoXDeviceManager) {
        manager.setCurrentValmevoXState(ValmevoXState.ACTIVE_COLD)
    }
}
