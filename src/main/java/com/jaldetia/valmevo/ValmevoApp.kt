/*
 * Application class set up by Hilt. On start it logs a launch event and schedules a unique daily
 * sync job. It also supplies WorkManager with a configuration built around the Hilt worker
 * factory, so workers are created with injected dependencies. When the locale changes, it switches
 * Lokalise to the new language and clears the cache service.
 */
package com.jaldetia.valmevo

import android.app.Application
import android.util.Log

import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager

import com.lokalise.sdk.Lokalise
import com.jaldetia.valmevo.common.sync_worker.SyncWorker
import com.jaldetia.valmevo.data.repo.CacheService
import com.jaldetia.valmevo.network.user_analytics.UserAnalytics

import dagger.hilt.android.HiltAndroidApp

import java.util.concurrent.TimeUnit

import javax.inject.Inject

@HiltAndroidApp
class ValmevoApp : Hilt_ValmevoApp(), Configuration.Provider {

    @Inject
    lateinit var analytics: UserAnalytics

    @Inject
    lateinit var cacheService: CacheService

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    override fun onCreate() {
        super.onCreate()

        // Runs only after super.onCreate(), where Hilt fills the lateinit fields; touching
        // analytics before that would throw UninitializedPropertyAccessException.
        analytics.appLaunched()

        // Runs about once every 24 hours inside a 15-minute flex window, and only while a network
        // connection is available.
        val workRequest = PeriodicWorkRequestBuilder<SyncWorker>(24, TimeUnit.HOURS, 15, TimeUnit.MINUTES)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        // With KEEP, an existing job under this name is left alone, so relaunching the app does
        // not reset the schedule.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork("Sync work", ExistingPeriodicWorkPolicy.KEEP, workRequest)
    }

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .setMinimumLoggingLevel(Log.DEBUG)
            .build()

    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only the first locale's language code is used; region is ignored.
        val newLanguageLocale = newConfig.locales[0].language
        Lokalise.setLocale(newLanguageLocale)
        cacheService.forgetAll()
    }
}
