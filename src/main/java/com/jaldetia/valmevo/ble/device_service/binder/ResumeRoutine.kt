/*
 * Suspends while the given manager's resumeDevice call runs, adding no logic.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.core.BaseDeviceManager

internal suspend inline fun resumeRoutine(manager: BaseDeviceManager) {
    manager.resumeDevice()
}
