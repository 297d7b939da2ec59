/*
 * Shows one switch per visible notification channel, taken from the view model's state flow, and
 * turns each tap into a trip to the system settings. A switch's checked value comes only from that
 * state, so a tap does not flip it; the switch changes only after the model refreshes on resume.
 */
package com.jaldetia.valmevo.ui.main.profile.notification_settings

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationManagerCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.ui.compose.components.ValmevoSimpleAppBar
import com.jaldetia.valmevo.common.utils.NotificationUtils
import com.jaldetia.valmevo.extensions.findActivity
import com.jaldetia.valmevo.ui.main.profile.components.ValmevoSwitchPreference

/**
 * The reminder switches mirror the system notification settings. The app cannot change a channel
 * itself, so a tap opens the system settings (the app's page while its notifications are off,
 * else the channel's page), and the switches are read again each time the screen resumes.
 */
@Composable
fun NotificationSettingsScreen(
    onNext: () -> Unit,
    model: NotificationSettingsViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val channels by model.state.collectAsStateWithLifecycle()

    // ON_RESUME fires on first display and again when the user returns from the settings activity
    // a tap opened, so a channel changed there shows its new value here.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        model.onUpdateNotificationSettings()
    }
    // System back leaves through the same onNext as the app bar's arrow.
    BackHandler(onBack = onNext)

    Scaffold(
        topBar = {
            ValmevoSimpleAppBar(context.getString(R.string.Profile__notification_settings_title), onNext)
        },
        containerColor = Color.White,
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(horizontal = 30.dp, vertical = 20.dp),
        ) {
            // Filtering before indexing ties the dividers to the rows actually drawn: with three
            // visible channels lastIndex is 2, so rows 0 and 1 get a divider and the last row gets
            // none.
            val visibleChannels = channels.filter { it.isVisible }
            visibleChannels.forEachIndexed { index, channel ->
                ValmevoSwitchPreference(
                    text = context.getString(channel.title),
                    onPreferenceChange = {
                        val activity = context.findActivity() ?: return@ValmevoSwitchPreference
                        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                            // Launching settings needs an activity, and if none is found the tap
                            // does nothing. When notifications are allowed app-wide, the channel's
                            // own page is opened by its id.
                            NotificationUtils.openChannelSettings(activity, channel.channelId)
                        } else {
                            NotificationUtils.openSettings(activity)
                        }
                    },
                    checked = channel.isEnabled,
                    showDivider = index < visibleChannels.lastIndex,
                )
            }
        }
    }
}
