/*
 * Defines an event with no properties, whose only content is its event type.
 */
package com.amplitude.ampli

import com.amplitude.android.events.BaseEvent

/**
 * App Launched
 */
class AppLaunched : BaseEvent() {

    init {
        eventType = "appLaunched"
    }
}
