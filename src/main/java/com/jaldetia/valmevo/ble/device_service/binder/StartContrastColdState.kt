package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.valmevoX.ValmevoXDeviceManager
import com.valmevo.ble.device_managers.valmevoX.data.ValmevoXState

internal class StartContrastColdState {
    suspend operator fun invoke(manager: ValmevoXDeviceManager) {
        // Sets ACTIVE_COLD, the same single call as StartColdState makes.
        manager.setCurrentValmevoXState(ValmevoXState.ACTIVE_COLD)
    }
}
