/*
 * Turns a device-disconnected event into a call to onDeviceDisconnect with the event's MAC, a
 * URL-encoded image URL and the event's back-navigation flag.
 */
package com.jaldetia.valmevo.ui.routines.remote_routines.devices.normatec

import com.jaldetia.valmevo.ble.model.NavigateToDeviceDisconnectedEvent

import java.net.URLEncoder
import java.nio.charset.StandardCharsets

internal class NavigateToDeviceDisconnectedHandler(
    private val imageUrl: String,
    private val onDeviceDisconnect: (mac: String, imageUrl: String, canNavigateBackToRoutineScreen: Boolean) -> Unit
) : (NavigateToDeviceDisconnectedEvent) -> Unit {
    /**
     * The image URL is form-encoded, so a space becomes + and each / becomes %2F; for example, a/b
     * c becomes a%2Fb+c.
     */
    override fun invoke(it: NavigateToDeviceDisconnectedEvent) {
        // Falls back to the screen's image URL when the event carries none.
        onDeviceDisconnect(
            it.deviceMac,
            URLEncoder.encode(
                it.imageUrl ?: imageUrl,
                StandardCharsets.UTF_8.toString()
            ),
            it.canNavigateBackToRoutineScreen
        )
    }
}
