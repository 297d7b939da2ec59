/*
 * Starts Sentry at app startup through androidx.startup and attaches a Timber integration, then
 * writes one info log. No dependencies are declared, so startup does not order it after any other
 * initializer.
 */
package com.jaldetia.valmevo.init

import android.content.Context

import androidx.startup.Initializer

import io.sentry.SentryLevel
import io.sentry.android.core.SentryAndroid
import io.sentry.android.timber.SentryTimberIntegration

import timber.log.Timber

class TimberInitializer: Initializer<Unit> {

    override fun create(context: Context) {
        initTimber(context)
    }

    private fun initTimber(context: Context) {
        with(context) {
            // A sampleRate of 0.1 sends about one in ten error events; the integration turns ERROR
            // logs into events.
            SentryAndroid.init(this) { options ->
                options.sampleRate = 0.1
                // Log all 'info' and higher logs as Sentry breadcrumbs
                options.addIntegration(SentryTimberIntegration(minEventLevel = SentryLevel.ERROR, minBreadcrumbLevel = SentryLevel.INFO))
            }
            // Logged after Sentry is set up rather than before it.
            Timber.i("Running FULL build.")
        }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
