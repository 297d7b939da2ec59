package com.jaldetia.valmevo.ble.device_service.binder

/**
 * Will be true if there's a non-empty set of devices in `devicesToReconnect`
 * */
internal suspend fun BaseServiceBinder.hasDevicesToReconnect(
    it: Set<String>,
) = !_devicesToReconnect.value.isEmpty()
