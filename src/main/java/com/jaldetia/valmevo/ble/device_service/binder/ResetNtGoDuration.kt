/*
 * Writes a fixed duration of 600 to the first connected unit, if there is one.
 */
package com.jaldetia.valmevo.ble.device_service.binder

suspend fun NormatecGoServiceBinder.resetNtGoDuration() {
    getLocalControllerDevice()?.setNtGoDuration(600)
}
