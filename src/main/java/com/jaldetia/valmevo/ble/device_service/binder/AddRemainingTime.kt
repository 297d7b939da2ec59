/*
 * Passes the binder's default hot/cold increment interval, in seconds, to setRemainingTime on the
 * device manager.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.valmevoX.ValmevoXDeviceManager

internal suspend inline fun ValmevoXDeviceManager.addRemainingTime() {
    setRemainingTime(HxServiceBinder.HOT_COLD_DEFAULT_DURATION_INCREMENT_INTERVAL_SECONDS)
}
