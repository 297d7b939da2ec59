/*
 * Resets the analytics client if one exists, waits 500 ms, then flushes queued events, logging
 * after each step.
 */
package com.jaldetia.valmevo.network.user_analytics

import com.amplitude.ampli.ampli
import kotlinx.coroutines.delay
import timber.log.Timber

suspend fun resetOnLogoutAnalytics() {

    ampli.client?.reset()
    Timber.d("Amplitude reset on user logout")
    delay(500)
    ampli.flush()
    Timber.d("Amplitude force flush pending events")
}
