/*
 * Keeps the reminder channel list in step with the device's notification settings and mirrors it
 * to the user's remote profile. The state starts from the shared channels list.
 * onUpdateNotificationSettings recomputes each enabled flag, publishes the list, then in a
 * coroutine loads the user and sends an update only when a reminder flag differs. Sync failures go
 * through showError.
 */
package com.jaldetia.valmevo.ui.main.profile.notification_settings

import androidx.lifecycle.viewModelScope
import com.jaldetia.valmevo.common.extensions.isNetworkException
import com.jaldetia.valmevo.common.extensions.toMessage
import com.jaldetia.valmevo.common.notification.NotificationsManager
import com.jaldetia.valmevo.common.ui.Message
import com.jaldetia.valmevo.common.utils.NotificationUtils
import com.jaldetia.valmevo.common.utils.Try
import com.jaldetia.valmevo.common.viewmodel.BaseViewModel
import com.jaldetia.valmevo.data.repo.UserRepository
import com.jaldetia.valmevo.network.models.UserNotificationsUpdate
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class NotificationSettingsViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val notificationsManager: NotificationsManager,
) : BaseViewModel() {

    /**
     * Seeded with the shared list, so the GENERAL, STRAVA and GARMIN entries are present from the
     * start.
     */
    private val _state: MutableStateFlow<ImmutableList<NotificationReminderChannel>> =
        MutableStateFlow(channels)
    val state: StateFlow<ImmutableList<NotificationReminderChannel>> = _state

    fun onUpdateNotificationSettings() {
        val notificationsEnabled = notificationsManager.areNotificationsEnabled()
        // A channel counts as enabled only if app-level notifications are on too; with them off,
        // all three become false whatever each channel reports.
        val updatedChannels = _state.value.map {
            val channelEnabled = notificationsManager.isNotificationChannelEnabled(it.channelId)
            it.copy(
                isEnabled = notificationsEnabled && channelEnabled
            )
        }.toPersistentList()
        // Published before the remote sync, so the screen reflects the device settings even when
        // the sync is skipped or fails.
        _state.update { updatedChannels }

        // Sync the General, Strava and Garmin reminder settings to the user's remote profile
        viewModelScope.launch {
            val user = userRepository.getUser().handleResourceErrors().firstOrNull() ?: return@launch

            val notificationSettings = updatedChannels

            // Each first lookup finds its entry because map only copies isEnabled and keeps every
            // channelId, so the three IDs from the initial list stay present.
            val notificationSettingsUpdate = UserNotificationsUpdate(
                notificationSettings.first { it.channelId == NotificationUtils.ChannelId.GENERAL }.isEnabled,
                null,
                notificationSettings.first { it.channelId == NotificationUtils.ChannelId.STRAVA }.isEnabled,
                notificationSettings.first { it.channelId == NotificationUtils.ChannelId.GARMIN }.isEnabled,
            )

            // Only the three reminder flags are compared; if the profile already matches, e.g. all
            // false after notifications were turned off, no request is sent.
            if (
                user.generalReminders == notificationSettingsUpdate.generalReminders
                && user.stravaReminders == notificationSettingsUpdate.stravaReminders
                && user.garminReminders == notificationSettingsUpdate.garminReminders
            ) {
                return@launch
            }

            val result = userRepository.updateNotificationsSettings(notificationSettingsUpdate)
            if (result is Try.Failure) {
                Timber.w("Failed to update notification settings in Profile.")
                // Network errors get the default no-network message; any other error is turned
                // into its own message.
                if (result.error.isNetworkException()) {
                    showError(Message.DEFAULT_NO_NETWORK_MESSAGE)
                } else {
                    showError(result.error.toMessage())
                }
            }
        }
    }
}
