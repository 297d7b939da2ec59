package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.hypervolt.HypervoltDeviceManager

/**
 * Runs a single write action against one device manager.
 */
private class PowerBasedServiceBinderWriteJob(
    private val manager: HypervoltDeviceManager,
    private val action: suspend (HypervoltDeviceManager) -> Unit
) {
    /**
     * Suspends until the action completes, and any exception thrown by the action reaches the
     * caller.
     */
    suspend fun run() = action(manager)
}
