/*
 * Navigates to the remote routine screen for a device name, passing the image URL percent-encoded,
 * but only when the service binder approves that device.
 */
package com.jaldetia.valmevo.ui.routines.remote_routines.devices.normatecelite

import com.jaldetia.valmevo.ble.device_service.binder.NormatecEliteServiceBinder
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

class NormatecEliteRemoteScreenNavigateHandler(
    private val service: NormatecEliteServiceBinder,
    private val imageUrl: String,
    private val navigateToRoutinesRemote: (String, String) -> Unit,
) : (String) -> Unit {

    override fun invoke(device: String) {
        if (service.isDisconnectStillValid(device)) {
            navigateToRoutinesRemote.invoke(
                device,
                URLEncoder.encode(
                    imageUrl,
                    StandardCharsets.UTF_8.toString()
                )
            )
        }
    }
}
