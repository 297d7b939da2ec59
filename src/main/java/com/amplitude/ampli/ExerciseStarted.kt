/*
 * Builds the event sent when an exercise starts, from a required title and ten optional properties
 * for device details, control format, and source component and view. Null arguments contribute no
 * key, enum arguments contribute their lowercase value, and title is always added last. It carries
 * the same keys as ExerciseEnded apart from the duration and completion fields.
 */
package com.amplitude.ampli

import com.amplitude.android.events.BaseEvent

/**
 * Exercise Started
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
 *  - home
 *  - routines
 *  - body
 */
class ExerciseStarted(
    `title`: String,
    batteryLevel: Int? = null,
    controlFormat: ControlFormat? = null,
    deviceFamily: String? = null,
    deviceMac: String? = null,
    deviceSerialNumber: String? = null,
    deviceType: String? = null,
    firmwareVersion: String? = null,
    hardwareVersion: String? = null,
    sourceComponent: SourceComponent? = null,
    sourceView: SourceView? = null,
) : BaseEvent() {

    init {
        eventType = "exerciseStarted"
        // For example, title = "Stretch" with sourceView = HOME and nothing else yields
        // {source_view=home, title=Stretch}. The title entry is added unconditionally, so the map
        // is never empty.
        eventProperties = mutableMapOf(
            *(batteryLevel?.let { "battery_level" to it }?.let { arrayOf(it) } ?: arrayOf()),
            *(controlFormat?.let { "control_format" to it.value }?.let { arrayOf(it) } ?: arrayOf()),
            *(deviceFamily?.let { "device_family" to it }?.let { arrayOf(it) } ?: arrayOf()),
            *(deviceMac?.let { "device_mac" to it }?.let { arrayOf(it) } ?: arrayOf()),
            *(deviceSerialNumber?.let { "device_serial_number" to it }?.let { arrayOf(it) } ?: arrayOf()),
            *(deviceType?.let { "device_type" to it }?.let { arrayOf(it) } ?: arrayOf()),
            *(firmwareVersion?.let { "firmware_version" to it }?.let { arrayOf(it) } ?: arrayOf()),
            *(hardwareVersion?.let { "hardware_version" to it }?.let { arrayOf(it) } ?: arrayOf()),
            *(sourceComponent?.let { "source_component" to it.value }?.let { arrayOf(it) } ?: arrayOf()),
            *(sourceView?.let { "source_view" to it.value }?.let { arrayOf(it) } ?: arrayOf()),
            "title" to `title`,
        )
    }

    /**
     * Control Format
     */
    enum class ControlFormat(val value: String) {
        /**
         * Each class declares its own ControlFormat, so ExerciseStarted.ControlFormat and
         * ExerciseEnded.ControlFormat are distinct types even though their strings are identical.
         */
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
