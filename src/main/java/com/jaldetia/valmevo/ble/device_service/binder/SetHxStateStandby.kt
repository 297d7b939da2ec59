/*
 * Sets the device manager's current ValmevoX state to STANDBY through a suspend inline wrapper.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.valmevoX.ValmevoXDeviceManager
import com.valmevo.ble.device_managers.valmevoX.data.ValmevoXState

public suspend inline fun ValmevoXDeviceManager.setHxStateStandby() {
    setCurrentValmevoXState(ValmevoXState.STANDBY)
}
