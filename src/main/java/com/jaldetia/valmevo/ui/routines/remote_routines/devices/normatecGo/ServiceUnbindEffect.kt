/*
 * Ends a Compose disposable effect by logging and unbinding the held ServiceConnection from the
 * Context.
 */
package com.jaldetia.valmevo.ui.routines.remote_routines.devices.normatecGo

import android.content.Context
import android.content.ServiceConnection

import androidx.compose.runtime.DisposableEffectResult

import timber.log.Timber

class ServiceUnbindEffect(
    val context: Context,
    val serviceConnection: ServiceConnection
) : DisposableEffectResult {
    override fun dispose() {
        Timber.d("video ended service unbound")
        // Android throws IllegalArgumentException if this connection is not currently bound.
        context.unbindService(serviceConnection)
    }
}
