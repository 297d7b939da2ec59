package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.venom_go.VenomGoDeviceManager

internal suspend fun applyHeatLevel(manager: VenomGoDeviceManager, value: Int) {
    // The heat level is forwarded as given, with no range check here.
    manager.setVenomHeatLevel(value)
}
