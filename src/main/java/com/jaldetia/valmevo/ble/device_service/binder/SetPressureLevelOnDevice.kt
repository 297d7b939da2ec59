/*
 * Suspending extension that passes the level to setPressureLevel without any range check.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.normatec.NtDeviceManager

suspend fun NtDeviceManager.setPressureLevelOnDevice(level: Int) {
    setPressureLevel(level)
}
