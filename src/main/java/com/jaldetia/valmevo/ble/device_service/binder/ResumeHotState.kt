/*
 * Sets the manager's current state to ACTIVE_HOT through one suspending call, the same call
 * ResumeContrastHotState makes.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.valmevoX.ValmevoXDeviceManager
import com.valmevo.ble.device_managers.valmevoX.data.ValmevoXState

internal class ResumeHotState {
    suspend operator fun invoke(manager: ValmevoXDeviceManager) {
        manager.setCurrentValmevoXState(ValmevoXState.ACTIVE_HOT)
    }
}
