/*
 * Builds the firmwareUpdateStarted analytics event with the same eight optional properties as the
 * completed event. The event type is set first, and only arguments that are not null become
 * entries in eventProperties.
 */
package com.amplitude.ampli

import com.amplitude.android.events.BaseEvent

class FirmwareUpdateStarted private constructor() : BaseEvent() {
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
        eventType = "firmwareUpdateStarted"
        // Example: fromVersion = "1.0" and toVersion = "1.1" alone give a two-entry map,
        // from_version and to_version, and calling with no arguments gives an empty map.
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
