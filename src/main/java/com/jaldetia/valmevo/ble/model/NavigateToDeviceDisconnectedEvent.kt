/*
 * Holds a disconnected device's MAC, an optional image URL and a back-navigation flag.
 */
package com.jaldetia.valmevo.ble.model

data class NavigateToDeviceDisconnectedEvent(
    val deviceMac: String,
    val imageUrl: String? = null,
    val canNavigateBackToRoutineScreen: Boolean = true
)
