/*
 * Holds a therapy settings value given at construction and, when invoked, passes it unchanged to
 * the manager's setTherapySettings.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.valmevoX.ValmevoXDeviceManager
import com.valmevo.ble.device_managers.valmevoX.data.BleValmevoXTherapySettings

internal class SendTherapySettings (private val therapySettings: BleValmevoXTherapySettings) {
    /**
     * Each invocation sends the same stored settings object again.
     */
    suspend operator fun invoke(manager: ValmevoXDeviceManager) {
        manager.setTherapySettings(therapySettings)
    }
}
