/*
 * States paired with a device address on connectionStateFlow.
 */
package com.valmevo.ble.core

enum class DeviceConnectionState {
    NOT_CONNECTED,
    CONNECTING,
    CONNECTED,
    DISCONNECTED,
    TIMEOUT
}
