/*
 * Builds the event for a discovered device. It takes the same three optional device properties as
 * the connection-start event, and leaves each one out when it is null.
 */
package com.amplitude.ampli

import com.amplitude.android.events.BaseEvent

/**
 * Device Found
 */
class DeviceFound(
    deviceFamily: String? = null,
    deviceMac: String? = null,
    deviceType: String? = null,
) : BaseEvent() {

    init {
        eventType = "deviceFound"
        eventProperties = mutableMapOf(
            *(deviceFamily?.let { "device_family" to it }?.let { arrayOf(it) } ?: arrayOf()),
            *(deviceMac?.let { "device_mac" to it }?.let { arrayOf(it) } ?: arrayOf()),
            *(deviceType?.let { "device_type" to it }?.let { arrayOf(it) } ?: arrayOf()),
        )
    }
}
