/*
 * Shows either the onboarding welcome screen or the completion screen: a stretched background
 * image, then a column with a title and one button whose labels depend on `complete`. When
 * `complete` is true on Android 13 or later, it also settles the notification permission once and
 * reports the outcome to WelcomeViewModel, which updates the user's reminder settings. Back
 * presses and button clicks go straight to the caller's callbacks.
 */
package com.jaldetia.valmevo.ui.onboarding_new.welcome

import android.Manifest
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.ui.compose.valmevoCoolBlack
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography
import com.jaldetia.valmevo.common.ui.compose.components.ValmevoMainButton

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun WelcomeScreen(
    complete: Boolean,
    onNextClick: () -> Unit,
    onBackPress: () -> Unit,
    viewModel: WelcomeViewModel = hiltViewModel(),
) {
    // Takes over system back so the caller's onBackPress decides what happens.
    BackHandler {
        onBackPress()
    }

    // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). On older versions,
    // and on the welcome variant, nothing is requested and the view model is never called.
    if (complete && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // onPermissionResult fires when the system dialog launched below closes, passing the
        // user's choice to the view model.
        val notificationPermissionState =
            rememberPermissionState(
                permission = Manifest.permission.POST_NOTIFICATIONS,
                onPermissionResult = { granted -> viewModel.onNotificationPermissionsResult(granted) })
        // Keyed on Unit, so this runs once when the block enters composition, not on every
        // recomposition. Already granted reports true. A rationale state, meaning the user denied
        // before, reports false without asking again. Otherwise the dialog is shown and the result
        // arrives through the callback above.
        LaunchedEffect(Unit) {
            when {
                notificationPermissionState.status.isGranted -> {
                    viewModel.onNotificationPermissionsResult(granted = true)
                }
                notificationPermissionState.status.shouldShowRationale -> {
                    viewModel.onNotificationPermissionsResult(granted = false)
                }
                else -> {
                    notificationPermissionState.launchPermissionRequest()
                }
            }
        }
    }

    // Used only to resolve the string resources below.
    val context = LocalContext.current
    // FillBounds stretches the drawable to the full size, ignoring its aspect ratio.
    Image(
        painter = painterResource(id = R.drawable.ic_onboarding_background),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.FillBounds,
    )
    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // The weights split the free height in a 1.2 total. This spacer gets 0.3/1.2 = 25%, the
        // gap between title and button gets 0.7/1.2 ≈ 58%, and the space under the button gets
        // about 17%.
        Spacer(Modifier.weight(0.3f))

        Text(
            text = if (complete) context.getString(R.string.Onboarding__complete_title)
            else context.getString(R.string.Onboarding__welcome),
            modifier = Modifier.fillMaxWidth(fraction = 0.9f),
            style = valmevoTypography.displayMedium.copy(color = Color.White, fontSize = 32.sp),
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.weight(0.7f))

        ValmevoMainButton(
            text = if (complete) context.getString(R.string.Connecting__continue)
            else context.getString(R.string.Onboarding__next),
            onClick = onNextClick,
            modifier = Modifier.fillMaxWidth(0.9f),
            containerColor = valmevoCoolBlack,
            textColor = Color.White
        )

        Spacer(Modifier.weight(0.2f))
    }
}
