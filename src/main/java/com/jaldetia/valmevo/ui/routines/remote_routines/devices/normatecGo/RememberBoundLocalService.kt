package com.jaldetia.valmevo.ui.routines.remote_routines.devices.normatecGo

import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import timber.log.Timber

/**
 * Binds the local service S while the caller is in composition and returns its binder, or null
 * until onServiceConnected runs and again after a disconnect. BIND_AUTO_CREATE starts the service
 * if it is not running. The binder is cast to B unchecked, so B must be the binder type S returns.
 */
@Composable
inline fun <reified S : Service, B> rememberBoundLocalService(): B? =
    rememberBoundLocalService(S::class.java)

@Composable
fun <B> rememberBoundLocalService(serviceClass: Class<out Service>): B? {
    val context = LocalContext.current
    val boundService = remember(context) { mutableStateOf<B?>(null) }
    val connection = remember(context) {
        object : ServiceConnection {
            override fun onServiceConnected(className: ComponentName, service: IBinder) {
                @Suppress("UNCHECKED_CAST")
                boundService.value = service as B
            }

            override fun onServiceDisconnected(arg0: ComponentName) {
                Timber.d("video onServiceDisconnected")
                boundService.value = null
            }
        }
    }
    // The connection is remembered with the same key, so the object unbound on dispose is the one
    // bound here.
    DisposableEffect(context, connection) {
        context.bindService(Intent(context, serviceClass), connection, Context.BIND_AUTO_CREATE)
        RememberBoundLocalServiceDisposable(context, connection)
    }
    return boundService.value
}
