package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.valmevoX.ValmevoXDeviceManager
import com.valmevo.ble.device_managers.valmevoX.data.ValmevoXState

internal class StartRoutineHotState7 {
    suspend operator fun invoke(manager: ValmevoXDeviceManager) {
        // Sets ACTIVE_HOT, the same single call as StartRoutineHotState4 makes.
        manager.setCurrentValmevoXState(ValmevoXState.ACTIVE_HOT)
    }
}
