package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.hypervolt.HypervoltDeviceManager

/**
 * Writes the given pressure level to a device.
 */
private class PowerBasedServiceBinderPressureLevelWriter(
    private val pressureLevel: Int
) {
    suspend fun write(manager: HypervoltDeviceManager) {
        // The level goes to the device unchanged, with no range check here.
        manager.setPressureLevel(pressureLevel)
    }
}
