/*
 * Builds the event for a finished device connection from seven optional properties. Each non-null
 * argument becomes one entry with a snake_case key, and the control format is sent as its
 * lowercase string. Called with no arguments, it produces an empty property map.
 */
package com.amplitude.ampli

import com.amplitude.android.events.BaseEvent

/**
 * Device Connection Completed
 *
 * Accepted values:
 *
 *  - remote
 *  - routine
 */
class DeviceConnectionCompleted(
    batteryLevel: Int? = null,
    controlFormat: ControlFormat? = null,
    deviceFamily: String? = null,
    deviceMac: String? = null,
    deviceType: String? = null,
    firmwareVersion: String? = null,
    hardwareVersion: String? = null,
) : BaseEvent() {

    init {
        eventType = "deviceConnectionCompleted"
        // Each line turns a null into an empty array and a value into a one-element array, so
        // spreading drops unset keys. For example, batteryLevel = 80 on its own yields
        // {battery_level=80}.
        eventProperties = mutableMapOf(
            *(batteryLevel?.let { "battery_level" to it }?.let { arrayOf(it) } ?: arrayOf()),
            *(controlFormat?.let { "control_format" to it.value }?.let { arrayOf(it) } ?: arrayOf()),
            *(deviceFamily?.let { "device_family" to it }?.let { arrayOf(it) } ?: arrayOf()),
            *(deviceMac?.let { "device_mac" to it }?.let { arrayOf(it) } ?: arrayOf()),
            *(deviceType?.let { "device_type" to it }?.let { arrayOf(it) } ?: arrayOf()),
            *(firmwareVersion?.let { "firmware_version" to it }?.let { arrayOf(it) } ?: arrayOf()),
            *(hardwareVersion?.let { "hardware_version" to it }?.let { arrayOf(it) } ?: arrayOf()),
        )
    }

    /**
     * Control Format
     */
    enum class ControlFormat(val value: String) {
        REMOTE("remote"),
        ROUTINE("routine"),
    }
}
