/*
 * Creates and deletes the app's notification channels and opens their system settings pages.
 * Channel ids and names are string resource ids held in the enums below, and every method resolves
 * them through the activity. The system therefore sees the resource text as the channel id.
 * createChannel and openChannelSettings refer to the same channel only because both resolve the
 * same ChannelId.
 */
package com.jaldetia.valmevo.common.utils

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.provider.Settings
import com.jaldetia.valmevo.R

class NotificationUtils {
    /**
     * Each value is a string resource id whose text becomes the system channel id.
     */
    enum class ChannelId(val value: Int) {
        GENERAL(GENERAL_NOTIFICATIONS_ID),
        GOOGLE_FIT(GOOGLE_FIT_NOTIFICATIONS_ID),
        STRAVA(STRAVA_NOTIFICATIONS_ID),
        GARMIN(GARMIN_NOTIFICATIONS_ID),
        REMOTE_ROUTINE(REMOTE_ROUTINE_FOREGROUND_SERVICE_ID)
    }

    /**
     * Resource ids of user-visible channel names; callers must pass the name that matches the
     * ChannelId, since nothing pairs them.
     */
    enum class ChannelName(val value: Int) {
        GENERAL(GENERAL_NOTIFICATIONS_NAME_ID),
        GOOGLE_FIT(GOOGLE_FIT_NOTIFICATIONS_NAME_ID),
        STRAVA(STRAVA_NOTIFICATIONS_NAME_ID),
        GARMIN(GARMIN_NOTIFICATIONS_NAME_ID),
        REMOTE_ROUTINE(REMOTE_ROUTINE_FOREGROUND_SERVICE_NAME_ID),
    }

    enum class Importance(val value: Int) {
        @Suppress("unused")
        LOW(NotificationManager.IMPORTANCE_LOW),
        DEFAULT(NotificationManager.IMPORTANCE_DEFAULT)
    }

    companion object {
        private val GENERAL_NOTIFICATIONS_ID = R.string.general_notifications_id
        private val GOOGLE_FIT_NOTIFICATIONS_ID = R.string.google_fit_notifications_id
        private val STRAVA_NOTIFICATIONS_ID = R.string.strava_notifications_id
        private val GARMIN_NOTIFICATIONS_ID = R.string.garmin_notifications_id
        private val REMOTE_ROUTINE_FOREGROUND_SERVICE_ID =
            R.string.remote_routine_foreground_service_id

        private val GENERAL_NOTIFICATIONS_NAME_ID = R.string.Profile__general_reminders
        private val GOOGLE_FIT_NOTIFICATIONS_NAME_ID =
            R.string.Profile__reminders_based_on_google_fit
        private val STRAVA_NOTIFICATIONS_NAME_ID = R.string.Profile__reminders_based_on_strava
        private val GARMIN_NOTIFICATIONS_NAME_ID = R.string.Profile__reminders_based_on_garmin
        private val REMOTE_ROUTINE_FOREGROUND_SERVICE_NAME_ID =
            R.string.notifications_remote_routine_foreground_service

        /**
         * If the NotificationManager service is unavailable, the channel is built but never
         * registered.
         */
        fun createChannel(
            activity: Activity,
            id: ChannelId,
            name: ChannelName,
            importance: Importance = Importance.DEFAULT,
            description: String = "",
            enableLights: Boolean = true,
            lightColor: Int = Color.WHITE,
            enableVibration: Boolean = true
        ) {
            val channel = NotificationChannel(
                activity.getString(id.value),
                activity.getString(name.value),
                importance.value
            )
            channel.description = description
            channel.enableLights(enableLights)
            channel.lightColor = lightColor
            // When vibration is on, the pattern waits 1000 ms and then vibrates for 1000 ms. When
            // it is off, the pattern is cleared before vibration is disabled.
            channel.vibrationPattern =
                if (enableVibration) longArrayOf(1000, 1000) else null
            channel.enableVibration(enableVibration)
            activity.getSystemService(NotificationManager::class.java)
                ?.createNotificationChannel(channel)
        }

        /**
         * Removes only the Google Fit channel, even though it takes no channel argument. The
         * pair's name element is discarded, and nothing happens if that channel is not registered.
         */
        fun deleteNotificationChannel(activity: Activity) {
            val channelId =
                activity.getString((ChannelId.GOOGLE_FIT to ChannelName.GOOGLE_FIT).first.value)

            val mChannel = getNotificationChannel(activity, channelId)
            val notificationManager =
                activity.getSystemService(NotificationManager::class.java)
            if (mChannel != null) {
                notificationManager?.deleteNotificationChannel(mChannel.id)
            }
        }

        /**
         * Gives null when channelId is null, when the manager is missing, or when no channel with
         * that id exists.
         */
        private fun getNotificationChannel(
            activity: Activity,
            channelId: String?
        ): NotificationChannel? {
            val notificationManager =
                activity.getSystemService(NotificationManager::class.java)
            return channelId?.let { notificationManager?.getNotificationChannel(it) }
        }

        fun openSettings(activity: Activity) {
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
            }
            activity.startActivity(intent)
        }

        /**
         * The channel extra must be the same resolved string that createChannel used as the id.
         */
        fun openChannelSettings(activity: Activity, id: ChannelId) {
            val intent =
                Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS).apply {
                    putExtra(
                        Settings.EXTRA_APP_PACKAGE,
                        activity.packageName
                    )
                    putExtra(Settings.EXTRA_CHANNEL_ID, activity.getString(id.value))
                }
            activity.startActivity(intent)
        }

        /**
         * Unlike the methods above, this casts the service directly, so it throws instead of
         * skipping when the service is missing.
         */
        fun getManager(activity: Activity): NotificationManager =
            activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        /**
         * A channel counts as enabled unless its importance is IMPORTANCE_NONE, the level a
         * blocked channel has.
         */
        val NotificationChannel.isEnabled
            get() = importance != NotificationManager.IMPORTANCE_NONE
    }
}
