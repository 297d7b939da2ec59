/*
 * Builds the event for a device connection that has started. Family, MAC and type are each
 * optional and are left out of the properties when null, so passing only deviceMac yields a single
 * device_mac entry.
 */
package com.amplitude.ampli

import com.amplitude.android.events.BaseEvent

/**
 * Device Connection Started
 */
class DeviceConnectionStarted(
    deviceFamily: String? = null,
    deviceMac: String? = null,
    deviceType: String? = null,
) : BaseEvent() {

    init {
        eventType = "deviceConnectionStarted"
        eventProperties = mutableMapOf(
            *(deviceFamily?.let { "device_family" to it }?.let { arrayOf(it) } ?: arrayOf()),
            *(deviceMac?.let { "device_mac" to it }?.let { arrayOf(it) } ?: arrayOf()),
            *(deviceType?.let { "device_type" to it }?.let { arrayOf(it) } ?: arrayOf()),
        )
    }
}
