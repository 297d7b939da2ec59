package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.normatec.NtDeviceManager

/**
 * Boosts the single zone given by modifiedZone, passed through unchanged.
 */
suspend fun NtDeviceManager.setZoneBoostOnDevice(modifiedZone: Int) {
    setZoneBoost(modifiedZone)
}
