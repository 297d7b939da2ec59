/*
 * Builds the event for viewing an exercise, from a required title and four optional properties:
 * control format, device family, source component and source view. Missing arguments are left out
 * of the map, enum arguments are stored as lowercase strings, and title is always present.
 */
package com.amplitude.ampli

import com.amplitude.android.events.BaseEvent

/**
 * Exercise Viewed
 *
 * Accepted values:
 *
 *  - remote
 *  - routine
 *  - quick_start
 *  - hypersmart_recommendations
 *  - jump_back_in
 *  - routine_list
 *  - favorites
 *  - push_notification
 *  - home
 *  - routines
 *  - body
 */
class ExerciseViewed(
    `title`: String,
    controlFormat: ControlFormat? = null,
    deviceFamily: String? = null,
    sourceComponent: SourceComponent? = null,
    sourceView: SourceView? = null,
) : BaseEvent() {

    init {
        eventType = "exerciseViewed"
        // Unlike the start and end events, this map never holds battery, MAC, serial, type or
        // version keys. Adding one requires a new constructor parameter and a matching line here.
        eventProperties = mutableMapOf(
            *(controlFormat?.let { "control_format" to it.value }?.let { arrayOf(it) } ?: arrayOf()),
            *(deviceFamily?.let { "device_family" to it }?.let { arrayOf(it) } ?: arrayOf()),
            *(sourceComponent?.let { "source_component" to it.value }?.let { arrayOf(it) } ?: arrayOf()),
            *(sourceView?.let { "source_view" to it.value }?.let { arrayOf(it) } ?: arrayOf()),
            "title" to `title`,
        )
    }

    /**
     * Control Format
     */
    enum class ControlFormat(val value: String) {
        REMOTE("remote"),
        ROUTINE("routine"),
    }

    /**
     * Source Component
     */
    enum class SourceComponent(val value: String) {
        QUICK_START("quick_start"),
        HYPERSMART_RECOMMENDATIONS("hypersmart_recommendations"),
        JUMP_BACK_IN("jump_back_in"),
        ROUTINE_LIST("routine_list"),
        FAVORITES("favorites"),
        PUSH_NOTIFICATION("push_notification"),
    }

    /**
     * Source View
     */
    enum class SourceView(val value: String) {
        HOME("home"),
        ROUTINES("routines"),
        BODY("body"),
    }
}
