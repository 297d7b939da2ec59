/*
 * An effect result that, on dispose, logs and unbinds its connection from its context; it must
 * match one earlier bind of that same connection.
 */
package com.jaldetia.valmevo.ui.routines.remote_routines.devices.venom2

import android.content.Context
import android.content.ServiceConnection

import androidx.compose.runtime.DisposableEffectResult

import timber.log.Timber

class Venom2RemoteScreenServiceBinding(
    private val context: Context,
    private val serviceConnection: ServiceConnection,
) : DisposableEffectResult {
    override fun dispose() {
        Timber.d("video ended service unbound")
        context.unbindService(serviceConnection)
    }
}
