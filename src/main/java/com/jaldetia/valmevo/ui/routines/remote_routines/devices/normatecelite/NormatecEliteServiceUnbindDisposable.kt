/*
 * Unbinds the service connection, after a debug log, when the Compose effect holding it is
 * disposed.
 */
package com.jaldetia.valmevo.ui.routines.remote_routines.devices.normatecelite

import android.content.Context
import android.content.ServiceConnection
import androidx.compose.runtime.DisposableEffectResult
import timber.log.Timber

class NormatecEliteServiceUnbindDisposable(
    private val context: Context,
    private val serviceConnection: ServiceConnection,
) : DisposableEffectResult {

    override fun dispose() {
        Timber.d("video ended service unbound")
        // The connection must still be bound here, or Android throws IllegalArgumentException.
        context.unbindService(serviceConnection)
    }
}
