/*
 * Suspends while the given manager's pauseDevice call runs, adding no logic.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.core.BaseDeviceManager

internal suspend inline fun pauseRoutine(manager: BaseDeviceManager) {
    manager.pauseDevice()
}
