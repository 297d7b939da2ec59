/*
 * Holds a suspend action that has NtDeviceManager as its receiver, and runs it on the stored
 * manager when invoked.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.normatec.NtDeviceManager

import kotlinx.coroutines.CoroutineScope

internal class ActionJob(
    private val action: suspend NtDeviceManager.() -> Unit,
    private val manager: NtDeviceManager
) {
    suspend operator fun invoke(scope: CoroutineScope) { action(manager) }
}
