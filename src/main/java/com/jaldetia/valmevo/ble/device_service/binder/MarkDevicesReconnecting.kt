package com.jaldetia.valmevo.ble.device_service.binder

import kotlinx.coroutines.flow.update

/**
 * Sets the continue connection type and sets [_reconnectionState] to true for each item in
 * `devicesToReconnect`
 * */
internal suspend fun BaseServiceBinder.markDevicesReconnecting(
    it: Set<String>,
) {
    // Entries for other devices stay unchanged; listed devices are overwritten to true.
    setContinueConnectionType()
    _reconnectionState.update { map ->
        map + it.map { item -> item to true }
    }
}
