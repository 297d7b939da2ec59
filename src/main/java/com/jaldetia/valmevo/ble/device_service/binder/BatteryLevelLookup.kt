/*
 * Callable wrapper that suspends and returns whatever getBatteryLevel yields on the manager passed
 * in.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.normatec.NtDeviceManager

internal class BatteryLevelLookup {
    suspend operator fun invoke(manager: NtDeviceManager) = manager.getBatteryLevel()
}
