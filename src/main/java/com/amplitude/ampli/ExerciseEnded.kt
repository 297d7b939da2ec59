/*
 * Builds the event sent when an exercise ends, from a required title and thirteen optional
 * properties. These cover device details, two durations, the completion type, the control format,
 * and the source component and view. Enum arguments are turned into their lowercase string values
 * before storage, and null arguments add no key. Because mutableMapOf keeps insertion order, the
 * properties come out in alphabetical key order with title last.
 */
package com.amplitude.ampli

import com.amplitude.android.events.BaseEvent

/**
 * Exercise Ended
 *
 * Accepted values:
 *
 *  - quick_start
 *  - hypersmart_recommendations
 *  - jump_back_in
 *  - routine_list
 *  - favorites
 *  - push_notification
 *  - remote
 *  - routine
 *  - completed
 *  - ended_early
 *  - cancelled
 *  - home
 *  - routines
 *  - body
 */
class ExerciseEnded(
    `title`: String,
    batteryLevel: Int? = null,
    completedDuration: Int? = null,
    completionType: CompletionType? = null,
    controlFormat: ControlFormat? = null,
    deviceFamily: String? = null,
    deviceMac: String? = null,
    deviceSerialNumber: String? = null,
    deviceType: String? = null,
    firmwareVersion: String? = null,
    fullDuration: Int? = null,
    hardwareVersion: String? = null,
    sourceComponent: SourceComponent? = null,
    sourceView: SourceView? = null,
) : BaseEvent() {

    init {
        eventType = "exerciseEnded"
        // Durations are stored as given, with no conversion and no check against each other. For
        // example, completedDuration = 90 and fullDuration = 300 become completed_duration=90 and
        // full_duration=300, and completionType = ENDED_EARLY is stored as ended_early.
        eventProperties = mutableMapOf(
            *(batteryLevel?.let { "battery_level" to it }?.let { arrayOf(it) } ?: arrayOf()),
            *(completedDuration?.let { "completed_duration" to it }?.let { arrayOf(it) } ?: arrayOf()),
            *(completionType?.let { "completion_type" to it.value }?.let { arrayOf(it) } ?: arrayOf()),
            *(controlFormat?.let { "control_format" to it.value }?.let { arrayOf(it) } ?: arrayOf()),
            *(deviceFamily?.let { "device_family" to it }?.let { arrayOf(it) } ?: arrayOf()),
            *(deviceMac?.let { "device_mac" to it }?.let { arrayOf(it) } ?: arrayOf()),
            *(deviceSerialNumber?.let { "device_serial_number" to it }?.let { arrayOf(it) } ?: arrayOf()),
            *(deviceType?.let { "device_type" to it }?.let { arrayOf(it) } ?: arrayOf()),
            *(firmwareVersion?.let { "firmware_version" to it }?.let { arrayOf(it) } ?: arrayOf()),
            *(fullDuration?.let { "full_duration" to it }?.let { arrayOf(it) } ?: arrayOf()),
            *(hardwareVersion?.let { "hardware_version" to it }?.let { arrayOf(it) } ?: arrayOf()),
            *(sourceComponent?.let { "source_component" to it.value }?.let { arrayOf(it) } ?: arrayOf()),
            *(sourceView?.let { "source_view" to it.value }?.let { arrayOf(it) } ?: arrayOf()),
            "title" to `title`,
        )
    }

    /**
     * Completion Type
     */
    enum class CompletionType(val value: String) {
        /**
         * The string in parentheses is what reaches the properties map. Renaming a constant leaves
         * the sent value unchanged, but editing the string changes it.
         */
        COMPLETED("completed"),
        ENDED_EARLY("ended_early"),
        CANCELLED("cancelled"),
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
        /**
         * These six sources match those of ExerciseStarted and ExerciseViewed, but each class
         * declares its own enum type, so a value from one cannot be passed to another without
         * mapping.
         */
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
