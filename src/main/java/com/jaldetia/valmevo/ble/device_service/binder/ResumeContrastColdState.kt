/*
 * Sets the manager's current state to ACTIVE_COLD, the same single suspending call that
 * ResumeColdState and StartColdState make.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.valmevoX.ValmevoXDeviceManager
import com.valmevo.ble.device_managers.valmevoX.data.ValmevoXState

internal class ResumeContrastColdState {
    suspend operator fun invoke(manager: ValmevoXDeviceManager) {
        manager.setCurrentValmevoXState(ValmevoXState.ACTIVE_COLD)
    }
}
