/*
 * Defines the initial reminder channels that NotificationSettingsViewModel seeds its state from:
 * general, Strava and Garmin, in that order.
 */
package com.jaldetia.valmevo.ui.main.profile.notification_settings

import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.utils.NotificationUtils
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Every entry starts disabled and visible; isEnabled stays false until
 * onUpdateNotificationSettings reads the real channel states. Removing an entry would make the
 * view model's first lookup for that channel throw.
 */
internal val channels: ImmutableList<NotificationReminderChannel> = persistentListOf(
    NotificationReminderChannel(
        title = R.string.Profile__general_reminders,
        isEnabled = false,
        isVisible = true,
        channelId = NotificationUtils.ChannelId.GENERAL
    ),
    NotificationReminderChannel(
        title = R.string.Profile__reminders_based_on_strava,
        isEnabled = false,
        isVisible = true,
        channelId = NotificationUtils.ChannelId.STRAVA
    ),
    NotificationReminderChannel(
        title = R.string.Profile__reminders_based_on_garmin,
        isEnabled = false,
        isVisible = true,
        channelId = NotificationUtils.ChannelId.GARMIN
    ),
)
