/*
 * Acts as the cleanup result of a Compose DisposableEffect: when the effect leaves composition,
 * dispose logs a message and unbinds the held service connection.
 */
package com.jaldetia.valmevo.ui.routines.remote_routines.devices.normatecGo

import android.content.Context
import android.content.ServiceConnection
import androidx.compose.runtime.DisposableEffectResult
import timber.log.Timber

class RememberBoundLocalServiceDisposable(
    private val context: Context,
    private val serviceConnection: ServiceConnection,
): DisposableEffectResult {

    override fun dispose() {
        Timber.d("video ended service unbound")
        context.unbindService(serviceConnection)
    }
}
