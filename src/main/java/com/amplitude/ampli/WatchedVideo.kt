/*
 * Builds the watchedVideo analytics event, adding engagement_duration and title to eventProperties
 * only when each is non-null, so with no arguments the map is empty.
 */
package com.amplitude.ampli

import com.amplitude.android.events.BaseEvent

class WatchedVideo private constructor() : BaseEvent() {
    constructor(
        engagementDuration: Int? = null,
        title: String? = null
    ) : this() {
        eventType = "watchedVideo"
        eventProperties = mutableMapOf(
            *listOfNotNull(
                engagementDuration?.let { "engagement_duration" to engagementDuration },
                title?.let { "title" to title }
            ).toTypedArray(),
        )
    }
}
