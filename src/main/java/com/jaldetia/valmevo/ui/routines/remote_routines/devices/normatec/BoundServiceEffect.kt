/*
 * Ties a service binding to a Compose DisposableEffect: dispose() unbinds the held connection when
 * the effect leaves composition or its keys change.
 */
package com.jaldetia.valmevo.ui.routines.remote_routines.devices.normatec

import android.content.Context
import android.content.ServiceConnection

import androidx.compose.runtime.DisposableEffectResult

import timber.log.Timber

internal class BoundServiceEffect(private val context: Context, private val serviceConnection: ServiceConnection) :
    DisposableEffectResult {
    override fun dispose() {
        Timber.d("video ended service unbound")
        context.unbindService(serviceConnection)
    }
}
