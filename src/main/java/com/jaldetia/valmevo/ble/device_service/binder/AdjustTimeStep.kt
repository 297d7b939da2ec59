package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.normatec_elite.NormatecEliteDeviceManager

/**
 * Picks a signed step from the increment interval and passes it to addSubtractTime; isAdding sets
 * the sign.
 */
suspend fun NormatecEliteDeviceManager.adjustTimeStep(
    isPaused: Boolean,
    isInitialRuntime: Boolean,
    isAdding: Boolean
) {
    // A running session (not paused, not at its initial runtime) gets one extra second taken off
    val step =
        if (isPaused || isInitialRuntime) {
            if (isAdding) NormatecEliteServiceBinder.DEFAULT_DURATION_INCREMENT_INTERVAL
            else -NormatecEliteServiceBinder.DEFAULT_DURATION_INCREMENT_INTERVAL
        } else {
            // The minus one applies in both directions, so removing takes one more than the
            // interval.
            if (isAdding) NormatecEliteServiceBinder.DEFAULT_DURATION_INCREMENT_INTERVAL - 1
            else -NormatecEliteServiceBinder.DEFAULT_DURATION_INCREMENT_INTERVAL - 1
        }
    this.addSubtractTime(step)
}
