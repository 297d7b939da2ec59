/*
 * Builds the firstDeviceConnected analytics event from seven optional device details, reporting a
 * single firmware_version in place of a from and to pair.
 */
package com.amplitude.ampli

import com.amplitude.android.events.BaseEvent

class FirstDeviceConnected private constructor() : BaseEvent() {
    constructor(
        batteryLevel: Int? = null,
        deviceFamily: String? = null,
        deviceMac: String? = null,
        deviceSerialNumber: String? = null,
        deviceType: String? = null,
        firmwareVersion: String? = null,
        hardwareVersion: String? = null
    ) : this() {
        eventType = "firstDeviceConnected"
        // listOfNotNull drops every null pair before the spread, so deviceMac = null with
        // deviceType set leaves only a device_type entry.
        eventProperties = mutableMapOf(
            *listOfNotNull(
                batteryLevel?.let { "battery_level" to batteryLevel },
                deviceFamily?.let { "device_family" to deviceFamily },
                deviceMac?.let { "device_mac" to deviceMac },
                deviceSerialNumber?.let { "device_serial_number" to deviceSerialNumber },
                deviceType?.let { "device_type" to deviceType },
                firmwareVersion?.let { "firmware_version" to firmwareVersion },
                hardwareVersion?.let { "hardware_version" to hardwareVersion }
            ).toTypedArray(),
        )
    }
}
