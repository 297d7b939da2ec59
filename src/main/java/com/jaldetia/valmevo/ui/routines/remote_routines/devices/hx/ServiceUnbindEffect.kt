/*
 * Unbinds a service connection when the owning disposable effect is disposed, logging first.
 */
package com.jaldetia.valmevo.ui.routines.remote_routines.devices.hx

import android.content.Context
import android.content.ServiceConnection
import androidx.compose.runtime.DisposableEffectResult
import timber.log.Timber

class ServiceUnbindEffect(
    private val context:Context,
    private val serviceConnection:ServiceConnection
) : DisposableEffectResult {
    override fun dispose() {
        Timber.d("video ended service unbound")
        // Android throws IllegalArgumentException here if the connection is not currently bound.
        context.unbindService(serviceConnection)
    }
}
