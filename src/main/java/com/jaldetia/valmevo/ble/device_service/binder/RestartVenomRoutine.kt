/*
 * Resends the binder's current state to the device in three sequential suspending calls.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.venom_go.VenomGoDeviceManager

internal suspend fun restartVenomRoutine(binder: VenomGoServiceBinder, manager: VenomGoDeviceManager) {
    // Remaining time restarts from the full totalDuration.
    manager.setVenomRemainingTime(binder._state.value.totalDuration)
    manager.setVenomHeatLevel(binder._state.value.heatLevel)
    manager.setVenomVibrationPattern(binder._state.value.vibratePattern)
}
