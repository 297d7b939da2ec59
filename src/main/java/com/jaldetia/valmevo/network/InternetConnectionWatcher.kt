/*
 * Tracks whether the default network has internet and reports each change to a callback on the
 * main thread. It follows a lifecycle owner: on create it reports the current state at once and
 * registers a default-network callback, and on destroy it unregisters that callback and reports no
 * internet. Capability and loss events pass through onInternetStateChanged, which checks them
 * against the atomic flag so that only real changes are posted.
 */
package com.jaldetia.valmevo.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.jaldetia.valmevo.common.extensions.isInternetAvailable
import com.jaldetia.valmevo.extensions.getConnectivityManager

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

import timber.log.Timber

class InternetConnectionWatcher(
  applicationContext: Context,
  private val onChanged: (hasInternet: Boolean) -> Unit
) : LifecycleObserver {

  private val connectivityManager = applicationContext.getConnectivityManager()
  private val isInternetAvailable = AtomicBoolean(connectivityManager.isInternetAvailable())
  /**
   * Holds the handle of the last network seen with internet. A loss or capability drop counts only
   * for this network, so late events from a previous network after a switch are ignored.
   */
  private val activeNetworkHandle: AtomicLong = AtomicLong(UNSET_NETWORK_HANDLE)
  private val handler: Handler = Handler(Looper.getMainLooper())
  private var networkCallback: ConnectivityManager.NetworkCallback? = null

  @Suppress("UNUSED")
  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  fun onOwnerStarted() {
    Timber.d("Started: hasInternet=${isInternetAvailable.get()}")
    onChanged(isInternetAvailable.get())
    // Unregisters any callback left from an earlier ON_CREATE, so that two callbacks are never
    // registered at the same time.
    networkCallback?.let { connectivityManager.unregisterNetworkCallback(it) }
    val networkCallback = object : ConnectivityManager.NetworkCallback() {
      override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
        val hasInternet = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        Timber.d("onCapabilitiesChanged: network=$network, hasInternet=$hasInternet")
        if (hasInternet) {
          activeNetworkHandle.set(network.networkHandle)
          onInternetStateChanged(true)
        } else if (network.networkHandle == activeNetworkHandle.get()) {
          onInternetStateChanged(false)
        }
      }

      override fun onLost(network: Network) {
        Timber.d("onLost: network=$network")
        if (network.networkHandle == activeNetworkHandle.get()) {
          activeNetworkHandle.set(UNSET_NETWORK_HANDLE)
          onInternetStateChanged(false)
        }
      }
    }
    connectivityManager.registerDefaultNetworkCallback(networkCallback)
    this.networkCallback = networkCallback
  }

  @Suppress("UNUSED")
  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun onOwnerDestroyed() {
    Timber.d("Stopped")
    networkCallback?.let(connectivityManager::unregisterNetworkCallback)
    onInternetStateChanged(false)
  }

  private fun onInternetStateChanged(isAvailable: Boolean) {
    if (isAvailable != isInternetAvailable.get()) {
      Timber.d("isInternetAvailable=$isAvailable")
      isInternetAvailable.set(isAvailable)
      // Network callbacks arrive on a ConnectivityManager thread, so onChanged is posted to the
      // main looper. The flag is set before posting, so a repeated value is filtered out.
      handler.post { onChanged(isAvailable) }
    }
  }

  companion object {
    private const val UNSET_NETWORK_HANDLE = -1L
  }
}
