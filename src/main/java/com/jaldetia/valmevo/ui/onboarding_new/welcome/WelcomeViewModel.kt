/*
 * Keeps the user's stored reminder flags in step with the notification permission result. Each of
 * the three flags is on only if permission was granted and its notification channel is enabled.
 * The first user the repository emits is compared with these values, and an update is sent only
 * when any flag differs. A failed update is logged, not retried or shown.
 */
package com.jaldetia.valmevo.ui.onboarding_new.welcome

import androidx.lifecycle.viewModelScope
import com.jaldetia.valmevo.common.notification.NotificationsManager
import com.jaldetia.valmevo.common.utils.NotificationUtils.ChannelId
import com.jaldetia.valmevo.common.utils.Try
import com.jaldetia.valmevo.common.viewmodel.BaseViewModel
import com.jaldetia.valmevo.data.repo.UserRepository
import com.jaldetia.valmevo.network.models.UserNotificationsUpdate
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class WelcomeViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val notificationsManager: NotificationsManager
) : BaseViewModel() {

    fun onNotificationPermissionsResult(granted: Boolean) {
        viewModelScope.launch {
            // If the flow ends without emitting a user, the launch exits and nothing is updated.
            val user = userRepository.getUser().handleResourceErrors().firstOrNull() ?: return@launch
            // With granted false, `&&` short-circuits and no channel is queried. With granted
            // true, GENERAL enabled and STRAVA disabled, general is true and strava is false.
            val generalRemindersEnabled =
                granted && notificationsManager.isNotificationChannelEnabled(ChannelId.GENERAL)
            val stravaRemindersEnabled =
                granted && notificationsManager.isNotificationChannelEnabled(ChannelId.STRAVA)
            val garminRemindersEnabled =
                granted && notificationsManager.isNotificationChannelEnabled(ChannelId.GARMIN)
            // Skips the repository call when all three stored flags already match.
            if (user.generalReminders == generalRemindersEnabled && user.stravaReminders == stravaRemindersEnabled && user.garminReminders == garminRemindersEnabled) return@launch
            val newNotificationSettings =
                UserNotificationsUpdate(generalRemindersEnabled, null, stravaRemindersEnabled, garminRemindersEnabled)
            // Only Try.Failure is acted on, and only by logging; any other result is ignored.
            when (userRepository.updateNotificationsSettings(newNotificationSettings)) {
                is Try.Failure -> {
                    Timber.w("Failed to update notification settings on onboarding.")
                }
                else -> {}
            }
        }
    }

}
