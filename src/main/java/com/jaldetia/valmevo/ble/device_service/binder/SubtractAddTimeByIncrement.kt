/*
 * Passes minus one increment (-300 s) to subtractAddTime on the first connected unit, if there is
 * one.
 */
package com.jaldetia.valmevo.ble.device_service.binder

suspend fun NormatecGoServiceBinder.subtractAddTimeByIncrement() {
    getLocalControllerDevice()?.subtractAddTime(-NormatecGoServiceBinder.DEFAULT_DURATION_INCREMENT_INTERVAL)
}
