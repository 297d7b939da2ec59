/*
 * Reads the binder's current attachment value once, at call time, and sends it through
 * setNormatecAttachment.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.normatec.NtDeviceManager

suspend fun NtDeviceManager.startRoutineAttachment(binder: NtServiceBinder) {
    val attach = binder.viewData.attachment.value
    setNormatecAttachment(attach)
}
