/*
 * Builds a browse event with optional device family and device type. A null argument leaves its
 * key out of the properties instead of storing null.
 */
package com.amplitude.ampli

import com.amplitude.android.events.BaseEvent

/**
 * Browse Product
 */
class BrowseProduct(
    deviceFamily: String? = null,
    deviceType: String? = null,
) : BaseEvent() {

    init {
        eventType = "browseProduct"
        eventProperties = mutableMapOf(
            *(deviceFamily?.let { "device_family" to it }?.let { arrayOf(it) } ?: arrayOf()),
            *(deviceType?.let { "device_type" to it }?.let { arrayOf(it) } ?: arrayOf()),
        )
    }
}
