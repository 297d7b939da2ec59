/*
 * Sets a Hypervolt manager's pressure level by delegating to its preset call.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.hypervolt.HypervoltDeviceManager

internal fun HypervoltDeviceManager.applyManualPressureLevel(pressureLevel: Int) {
    presetPressureLevel(pressureLevel)
}
