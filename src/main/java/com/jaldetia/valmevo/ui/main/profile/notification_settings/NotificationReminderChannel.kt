/*
 * Describes one reminder toggle: its title resource, enabled and visible flags, and backing
 * notification channel.
 */
package com.jaldetia.valmevo.ui.main.profile.notification_settings

import androidx.annotation.StringRes
import com.jaldetia.valmevo.common.utils.NotificationUtils

data class NotificationReminderChannel(
    @StringRes val title: Int,
    val isEnabled: Boolean,
    val isVisible: Boolean,
    val channelId: NotificationUtils.ChannelId,
)
