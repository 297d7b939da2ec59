/*
 * Builds one SDK Configuration from an API key and context when constructed, and exposes it
 * read-only.
 */
package com.amplitude.ampli

import android.content.Context
import com.amplitude.android.Configuration
import com.amplitude.android.DefaultTrackingOptions

class DefaultConfiguration(apiKey: String, context: Context) {
    private val _config: Configuration

    val config: Configuration get() = _config

    init {
        // Keeps the application context, so the stored configuration never holds on to a
        // shorter-lived Activity context.
        _config = Configuration(
            apiKey = apiKey,
            context = context.applicationContext,
            plan = getDefaultObservePlan(),
            minIdLength = 1,
            defaultTracking = DefaultTrackingOptions(
                sessions = false,
            ),
        )
    }
}
