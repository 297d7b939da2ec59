/*
 * Suspending public wrapper that runs the binder's internal device initialization.
 */
package com.jaldetia.valmevo.ble.device_service.binder

suspend fun NtServiceBinder.initDeviceRoutine() {
    initDeviceInternal()
}
