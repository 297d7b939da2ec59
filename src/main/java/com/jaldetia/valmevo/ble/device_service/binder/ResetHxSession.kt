/*
 * Exposes resetHxSession as a suspend inline extension on ValmevoXDeviceManager.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.valmevoX.ValmevoXDeviceManager

public suspend inline fun ValmevoXDeviceManager.resetHxSession() {
    resetHxSession()
}
