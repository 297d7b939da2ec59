/*
 * Builds the firmwareUpdateCompleted analytics event. The public constructor sets the event type
 * and copies each non-null argument into eventProperties under its snake_case key, so a property
 * passed as null is left out of the map rather than stored as null.
 */
package com.amplitude.ampli

import com.amplitude.android.events.BaseEvent

class FirmwareUpdateCompleted private constructor() : BaseEvent() {
    constructor(
        batteryLevel: Int? = null,
        deviceFamily: String? = null,
        deviceMac: String? = null,
        deviceSerialNumber: String? = null,
        deviceType: String? = null,
        fromVersion: String? = null,
        hardwareVersion: String? = null,
        toVersion: String? = null
    ) : this() {
        eventType = "firmwareUpdateCompleted"
        // For example, batteryLevel = 80 with every other argument null yields a map holding only
        // battery_level to 80.
        eventProperties = mutableMapOf(
            *listOfNotNull(
                batteryLevel?.let { "battery_level" to batteryLevel },
                deviceFamily?.let { "device_family" to deviceFamily },
                deviceMac?.let { "device_mac" to deviceMac },
                deviceSerialNumber?.let { "device_serial_number" to deviceSerialNumber },
                deviceType?.let { "device_type" to deviceType },
                fromVersion?.let { "from_version" to fromVersion },
                hardwareVersion?.let { "hardware_version" to hardwareVersion },
                toVersion?.let { "to_version" to toVersion }
            ).toTypedArray(),
        )
    }
}
