package com.jaldetia.valmevo.common.extensions

import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Returns true if the internet is available by checking capability [NetworkCapabilities.NET_CAPABILITY_INTERNET].
 */
fun ConnectivityManager.isInternetAvailable(): Boolean {
    // There is no default network at all, for example in airplane mode.
    val network = activeNetwork ?: return false
    val networkCapabilities = getNetworkCapabilities(network)
    // Null capabilities mean the network is no longer known. This checks only the declared
    // capability, not that the connection was validated.
    return networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
}
