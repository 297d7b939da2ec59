/*
 * Tracks whether the device has an internet-capable Wi-Fi or cellular network and publishes
 * Connected or Disconnected on a replaying flow. Construction first seeds the flow from the
 * system's default network, then registers a callback whose capability, unavailable and loss
 * events update it. An atomic handle records which network last reported internet, so losses or
 * capability drops on other networks leave the status alone. Collectors receive the latest value
 * and after that only changes.
 */
package com.jaldetia.valmevo.network.watcher

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import java.util.concurrent.atomic.AtomicLong
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

class DefaultNetworkConnectivityWatcher @Inject constructor(
    context: Context,
) : NetworkConnectivityWatcher {

    private val connectivityManager = context
        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Holds the handle of the network last seen with internet, or -1 when there is none; only that
     * network's loss or capability drop can emit Disconnected.
     */
    private var activeNetworkHandle = AtomicLong(UNSET_NETWORK_HANDLE)

    /**
     * A replay of one lets each new collector receive the latest status at once, starting with the
     * value emitted in init.
     */
    private val networkConnectionStatusUpdates = MutableSharedFlow<NetworkConnectionStatus>(1)

    /**
     * Repeats are dropped, so two networks both reporting internet yield a single Connected.
     */
    override val networkConnectionStatus: Flow<NetworkConnectionStatus> =
        networkConnectionStatusUpdates
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)

    override fun isConnected(): Boolean = connectivityManager.isInternetAvailable()

    init {
        // 初始化网络状态
        networkConnectionStatusUpdates.tryEmit(
            if (isConnected()) NetworkConnectionStatus.Connected else NetworkConnectionStatus.Disconnected,
        )

        // 构建网络回调
        val networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onCapabilitiesChanged(
                network: Network,
                networkCapabilities: NetworkCapabilities,
            ) {
                val hasInternetCapability =
                    networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                Timber.d("Network onCapabilitiesChanged: network=$network, hasInternet=$hasInternetCapability")

                if (hasInternetCapability) {
                    // The most recent network reporting internet becomes the tracked one, for
                    // example Wi-Fi arriving after cellular.
                    activeNetworkHandle.set(network.networkHandle)
                    networkConnectionStatusUpdates.tryEmit(NetworkConnectionStatus.Connected)
                } else {
                    // A network without internet changes the status only if it is the tracked one.
                    if (network.networkHandle == activeNetworkHandle.get()) {
                        networkConnectionStatusUpdates.tryEmit(NetworkConnectionStatus.Disconnected)
                    }
                }
            }

            override fun onUnavailable() {
                Timber.d("Network onUnavailable")
                networkConnectionStatusUpdates.tryEmit(NetworkConnectionStatus.Disconnected)
            }

            override fun onLost(network: Network) {
                Timber.d("Network onLost: network=$network")
                if (network.networkHandle == activeNetworkHandle.get()) {
                    // Searches for another Wi-Fi or cellular network with internet to fall back
                    // to, excluding the lost network itself.
                    val remaining = connectivityManager.allNetworks.firstOrNull { other ->
                        val caps = connectivityManager.getNetworkCapabilities(other)
                        other != network && caps != null &&
                            caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                            (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                    }
                    // With no fallback the handle resets to -1, so drops on untracked networks
                    // stay silent until some network reports internet again.
                    activeNetworkHandle.set(remaining?.networkHandle ?: UNSET_NETWORK_HANDLE)
                    networkConnectionStatusUpdates.tryEmit(
                        if (remaining != null) NetworkConnectionStatus.Connected else NetworkConnectionStatus.Disconnected,
                    )
                }
            }
        }

        // 注册网络回调
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build(),
            networkCallback,
        )
    }

    /**
     * Looks only at the system's default network and returns false when none is set or its
     * capabilities are null.
     */
    private fun ConnectivityManager.isInternetAvailable(): Boolean {
        val activeNetwork = activeNetwork ?: return false
        val capabilities = getNetworkCapabilities(activeNetwork)
        return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
    }

    companion object {
        private const val UNSET_NETWORK_HANDLE = -1L
    }
}
