/*
 * Shows a confirmation over the log-in background with a single continue button. The button only
 * calls the view model's next. Navigation happens when the view model's navigateToLogIn event
 * arrives, and ObserveLiveEvent turns that event into a call of navigateToLogin, so a click never
 * navigates directly.
 */
package com.jaldetia.valmevo.ui.onboarding_new.reset_password

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.ui.ObserveLiveEvent
import com.jaldetia.valmevo.common.ui.compose.components.BoxWithBackgroundImage
import com.jaldetia.valmevo.common.ui.compose.components.ValmevoMainButton
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography
import com.jaldetia.valmevo.ui.onboarding_screens.reset_password_sent.ResetPasswordSentViewModel

/**
 * Confirms that the new password is saved; continuing goes on to log-in through the view model's
 * event.
 */
@Composable
fun ResetPasswordSentScreen(
    model: ResetPasswordSentViewModel = hiltViewModel(),
    navigateToLogin: () -> Unit,
) {
    val context = LocalContext.current
    ObserveLiveEvent(model.navigateToLogIn) { navigateToLogin() }

    BoxWithBackgroundImage(
        image = R.drawable.ic_login_background,
        modifier = Modifier.fillMaxSize()
    ) {
        // systemBarsPadding keeps the text and button clear of the status and navigation bars,
        // while the background image still fills the whole screen.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(64.dp))
            // The text and the button both take 90 percent of the width and are centred by the
            // column's alignment; the text itself stays start-aligned.
            Text(
                text = context.getString(R.string.reset_password__new_password_saved),
                modifier = Modifier.fillMaxWidth(0.9f),
                textAlign = TextAlign.Start,
                style = valmevoTypography.displayMedium
            )
            // Takes all the height left in the column, so the button sits at the bottom, lifted 30
            // dp by its own padding.
            Spacer(modifier = Modifier.weight(1f))
            ValmevoMainButton(
                text = context.getString(R.string.general_continue),
                onClick = model::next,
                modifier = Modifier
                    .fillMaxWidth(0.9f)
                    .padding(bottom = 30.dp)
            )
        }
    }
}
