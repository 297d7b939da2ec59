/*
 * Sets the manager's current state to ACTIVE_COLD; it makes the same call as ResumeColdState.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.valmevoX.ValmevoXDeviceManager
import com.valmevo.ble.device_managers.valmevoX.data.ValmevoXState

internal class StartColdState {
    suspend operator fun invoke(manager: ValmevoXDeviceManager) {
        manager.setCurrentValmevoXState(ValmevoXState.ACTIVE_COLD)
    }
}
