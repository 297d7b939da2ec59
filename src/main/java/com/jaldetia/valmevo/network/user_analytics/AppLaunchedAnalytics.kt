/*
 * Sends the app-launched analytics event, then logs that it did.
 */
package com.jaldetia.valmevo.network.user_analytics

import com.amplitude.ampli.ampli
import timber.log.Timber

suspend fun appLaunchedAnalytics() {
    ampli.appLaunched()
    Timber.d("Amplitude AppLaunched")
}
