/*
 * Returns the device manager's readError result as an Int error code.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.valmevoX.ValmevoXDeviceManager

public suspend inline fun ValmevoXDeviceManager.readHxError(): Int {
    return readError()
}
