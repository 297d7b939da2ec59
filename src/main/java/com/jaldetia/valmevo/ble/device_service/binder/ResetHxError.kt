/*
 * Passes the given error code to the device manager's resetError.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.valmevoX.ValmevoXDeviceManager

public suspend inline fun ValmevoXDeviceManager.resetHxError(hxError: Int) {
    resetError(hxError)
}
