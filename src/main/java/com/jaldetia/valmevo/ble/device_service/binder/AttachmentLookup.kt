/*
 * Callable wrapper that suspends and returns the result of getNormatec3Attachment on the manager
 * it is given.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.normatec.NtDeviceManager

internal class AttachmentLookup {
    suspend operator fun invoke(manager: NtDeviceManager) = manager.getNormatec3Attachment()
}
