/*
 * Provides app-wide helpers as singletons built from the application context: localized resources,
 * notification scheduling, analytics and two connectivity watchers. Dagger resolves providers by
 * dependency rather than by declaration order. As a result, provideNotificationManager receives
 * the ScheduleManager singleton from provideScheduleManager, and UserAnalyticsImpl is built from
 * the user DAO and the device and sport repositories.
 */
package com.jaldetia.valmevo.di

import android.content.Context

import com.lokalise.sdk.LokaliseContextWrapper
import com.jaldetia.valmevo.common.notification.NotificationsManager
import com.jaldetia.valmevo.common.notification.ScheduleManager
import com.jaldetia.valmevo.common.resources.ResourceProvider
import com.jaldetia.valmevo.common.utils.InternetConnectionWatcher
import com.jaldetia.valmevo.common.utils.InternetConnectionWatcherImpl
import com.jaldetia.valmevo.data.dao.UserDao
import com.jaldetia.valmevo.data.repo.DeviceRepository
import com.jaldetia.valmevo.data.repo.SportRepository
import com.jaldetia.valmevo.network.user_analytics.UserAnalytics
import com.jaldetia.valmevo.network.user_analytics.UserAnalyticsImpl
import com.jaldetia.valmevo.network.watcher.DefaultNetworkConnectivityWatcher
import com.jaldetia.valmevo.network.watcher.NetworkConnectivityWatcher

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import kotlinx.coroutines.GlobalScope

@Module
@InstallIn(SingletonComponent::class)
class UtilsModule {

    @Provides
    @Singleton
    fun provideResourceProvider(
        @ApplicationContext context: Context
    ): ResourceProvider {
        // Wrapping the context means resource and string lookups through ResourceProvider go
        // through the Lokalise wrapper rather than the bare application context.
        return ResourceProvider(LokaliseContextWrapper.wrap(context))
    }

    @Provides
    @Singleton
    fun provideNotificationManager(
        @ApplicationContext context: Context,
        scheduleManager: ScheduleManager
    ): NotificationsManager {
        return NotificationsManager(context, scheduleManager)
    }

    @Provides
    @Singleton
    fun provideScheduleManager(
        @ApplicationContext context: Context
    ): ScheduleManager {
        return ScheduleManager(context)
    }

    @Provides
    @Singleton
    fun provideUserAnalytics(
        @ApplicationContext context: Context,
        userDao: UserDao,
        deviceRepository: DeviceRepository,
        sportRepository: SportRepository,
    ): UserAnalytics {
        // GlobalScope has no Job, so coroutines the analytics object launches in it are not
        // cancelled with any screen or component and can outlive them.
        return UserAnalyticsImpl(
            appContext = context,
            userDao = userDao,
            deviceRepository = deviceRepository,
            sportRepository = sportRepository,
            coroutineScope = GlobalScope
        )
    }

    @Provides
    @Singleton
    fun provideConnectionWatcher(
        @ApplicationContext context: Context
    ): InternetConnectionWatcher = InternetConnectionWatcherImpl(context)

    /**
     * This binding is separate from InternetConnectionWatcher. Both are singletons on the
     * application context, so each type has exactly one instance.
     */
    @Provides
    @Singleton
    internal fun provideNetworkConnectivityWatcher(
        @ApplicationContext context: Context
    ): NetworkConnectivityWatcher {
        return DefaultNetworkConnectivityWatcher(context)
    }

}
