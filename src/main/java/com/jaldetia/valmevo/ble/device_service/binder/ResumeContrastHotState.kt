package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.valmevoX.ValmevoXDeviceManager
import com.valmevo.ble.device_managers.valmevoX.data.ValmevoXState

internal class ResumeContrastHotState {
    suspend operator fun invoke(manager: ValmevoXDeviceManager) {
        // Sets ACTIVE_HOT, the same single call as ResumeHotState makes.
        manager.setCurrentValmevoXState(ValmevoXState.ACTIVE_HOT)
    }
}
