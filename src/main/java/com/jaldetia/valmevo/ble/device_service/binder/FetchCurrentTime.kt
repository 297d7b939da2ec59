/*
 * Reads the current time from the first connected unit, or returns null when no unit is connected.
 */
package com.jaldetia.valmevo.ble.device_service.binder

suspend fun NormatecGoServiceBinder.fetchCurrentTime(): Int? {
    return getLocalControllerDevice()?.getCurrentTime()
}
