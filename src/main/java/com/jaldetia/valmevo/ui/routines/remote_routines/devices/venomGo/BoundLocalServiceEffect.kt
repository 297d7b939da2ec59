/*
 * Unbinds a service connection when a Compose DisposableEffect leaves composition, serving as that
 * effect's cleanup result.
 */
package com.jaldetia.valmevo.ui.routines.remote_routines.devices.venomGo

import android.content.Context
import android.content.ServiceConnection
import androidx.compose.runtime.DisposableEffectResult
import timber.log.Timber

class BoundLocalServiceEffect(
    private val context: Context,
    private val serviceConnection: ServiceConnection,
) : DisposableEffectResult {
    override fun dispose() {
        Timber.d("video ended service unbound")
        // Expects the connection to still be bound, since unbinding an unregistered connection
        // throws.
        context.unbindService(serviceConnection)
    }
}
