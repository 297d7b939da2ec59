package com.jaldetia.valmevo.ble.device_service.binder

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.takeWhile

/**
 * While `devicesToReconnect` is not empty, each distinct set of devices is marked as reconnecting.
 * */
internal suspend fun BaseServiceBinder.reconnectBody() {
    // Collection ends once the check fails; a later non-empty set is not collected.
    devicesToReconnect
        .takeWhile { hasDevicesToReconnect(it) }
        .distinctUntilChanged()
        .collectLatest {
            // collectLatest cancels a still-running mark for the previous set when a new one
            // arrives.
            markDevicesReconnecting(it)
        }
}
