/*
 * Answers the connectivity check through the system ConnectivityManager, reached via the
 * application context supplied by Hilt. It reads the capabilities of the active network and
 * returns true only when they exist and include a Wi-Fi, cellular or Ethernet transport.
 */
package com.jaldetia.valmevo.common.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class InternetConnectionWatcherImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : InternetConnectionWatcher {

    override fun checkConnection(): Boolean {
        val cm =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetwork
        // With no active network, or an unknown one, the capabilities are null, which makes the
        // result false.
        val networkCapabilities = cm.getNetworkCapabilities(activeNetwork)
        return networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                )
    }

}
