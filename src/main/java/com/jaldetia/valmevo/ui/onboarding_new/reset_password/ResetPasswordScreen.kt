/*
 * Shows a screen for setting a new password after a reset link, using the given token.
 * ResetPasswordScreen connects the Hilt view model to a stateless layout. On first composition it
 * stores the token in the model and turns on the flag that starts the enter animations. It then
 * collects the model's enabled flag and password hint as lifecycle-aware state and passes them
 * down as lambdas. It also passes the text and submit callbacks back to the model. The
 * passwordSent event hides the keyboard and navigates away, and offline errors go to an info
 * dialog.
 */
package com.jaldetia.valmevo.ui.onboarding_new.reset_password

import android.content.res.Resources
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.ui.ObserveLiveEvent
import com.jaldetia.valmevo.common.ui.compose.ValmevoTheme
import com.jaldetia.valmevo.common.ui.compose.valmevoGrey
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography
import com.jaldetia.valmevo.common.ui.compose.components.BoxWithBackgroundImage
import com.jaldetia.valmevo.common.ui.compose.components.ValmevoMainButton
import com.jaldetia.valmevo.ui.main.profile.components.ValmevoInputTextField
import com.jaldetia.valmevo.ui.onboarding_screens.reset_password.ResetPasswordViewModel
import com.jaldetia.valmevo.ui.routines.components.dialogs.InfoDialog

@Composable
fun ResetPasswordScreen(
    model: ResetPasswordViewModel = hiltViewModel(),
    token: String,
    navigateToResetPasswordSent: () -> Unit,
    onBackPressed: () -> Unit
) {
    val context = LocalContext.current
    // Starts false and is set to true only inside the LaunchedEffect below, so each
    // AnimatedVisibility sees a change from false to true and plays its enter transition. If it
    // began as true, the content would appear at once without animating.
    var isInitialAnimation by remember { mutableStateOf(false) }
    // Keyed on Unit, so this runs once each time the screen enters composition and not on
    // recompositions. That is when the navigation token is written into the model's token holder.
    LaunchedEffect(key1 = Unit) {
        isInitialAnimation = true
        model.token.value = token
    }
    val keyboardController = LocalSoftwareKeyboardController.current
    // Only the dispose side is used: when the screen leaves composition the soft keyboard is
    // hidden, so it does not stay open over the next destination.
    DisposableEffect(key1 = Unit) {
        onDispose {
            keyboardController?.hide()
        }
    }
    val offlineModeError by model.offlineModeError.collectAsStateWithLifecycle()

    // Reacts to the model's passwordSent event by closing the keyboard first and then calling the
    // navigation callback passed in by the caller.
    ObserveLiveEvent(model.passwordSent) {
        keyboardController?.hide()
        navigateToResetPasswordSent()
    }

    val sendPasswordEnabled by model.sendPasswordEnabled.collectAsStateWithLifecycle()

    val passwordErrorMessage by model.passwordHint.collectAsStateWithLifecycle()

    // State is passed as lambdas that read the delegated properties when called. The Done key
    // handler therefore checks the enabled flag as it is at the moment of the key press. Typed
    // text goes to the model's setEmailValue together with the context.
    ResetPasswordScreenLayout(
        isInitialAnimation = isInitialAnimation,
        sendPasswordEnabled = { sendPasswordEnabled },
        passwordErrorMessage = { passwordErrorMessage },
        setPasswordValue = { model.setEmailValue(context, it) },
        onBackPressed = onBackPressed,
        saveNewPassword = { model.sendPassword(context) },
    )

    // Receives the current offline error value on every recomposition; InfoDialog decides how that
    // value is shown.
    InfoDialog(data = offlineModeError)
}

/**
 * The opt-in is required by WindowInsets.isImeVisible, which is used below to lay out around the
 * keyboard.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun ResetPasswordScreenLayout(
    isInitialAnimation: Boolean,
    sendPasswordEnabled: () -> Boolean,
    passwordErrorMessage: () -> String,
    setPasswordValue: (String) -> Unit,
    saveNewPassword: () -> Unit,
    onBackPressed: () -> Unit
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val context = LocalContext.current
    // createRefs yields several requesters; only the first is used, and it is attached to the
    // password field.
    val (focusRequester, _) = FocusRequester.createRefs()
    // Holds whether the on-screen keyboard is visible, and is read further down to choose the
    // bottom padding under the button.
    val isKeyboardOpen by rememberUpdatedState(WindowInsets.isImeVisible)

    BoxWithBackgroundImage(
        image = R.drawable.ic_login_background,
        modifier = Modifier.fillMaxSize()
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CloseButton(onClick = onBackPressed, modifier = Modifier.padding(top = 20.dp))

            AnimatedVisibility(
                visible = isInitialAnimation,
                enter = onEnterScreenAnimation(initialOffsetY = (-64).dp)
            ) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    ResetPasswordTitle(
                        modifier = Modifier.padding(top = 16.dp)
                    )
                    ResetPasswordSubtitle()
                }
            }

            // This spacer and the one after the field share the leftover height 0.35 to 0.65. The
            // field therefore sits about a third of the way between the header and the button.
            Spacer(modifier = Modifier.weight(0.35f))

            AnimatedVisibility(
                visible = isInitialAnimation,
                enter = onEnterScreenAnimation(initialOffsetY = 100.dp),
                modifier = Modifier
            ) {
                ValmevoInputTextField(
                    modifier = Modifier
                        .fillMaxWidth(fraction = 0.9f)
                        .focusRequester(focusRequester),
                    hint = context.getString(R.string.reset_password__your_new_password),
                    onValueChange = setPasswordValue,
                    isSecretInput = true,
                    supportingText = passwordErrorMessage(),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Password,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            keyboardController?.hide()
                            if (sendPasswordEnabled()) {
                                saveNewPassword()
                            }
                        }
                    ),
                    hintColor = valmevoGrey
                )
            }

            Spacer(modifier = Modifier.weight(0.65f))

            // While the keyboard is open, the bottom padding equals the keyboard inset height so
            // the button stays above it. Otherwise the padding is a fixed 30.dp.
            val bottomButtonSpace = if (isKeyboardOpen) {
                WindowInsets.ime.asPaddingValues().calculateBottomPadding()
            } else {
                30.dp
            }

            AnimatedVisibility(
                visible = isInitialAnimation,
                enter = onEnterScreenAnimation(initialOffsetY = 100.dp),
                modifier = Modifier
                    .padding(bottom = bottomButtonSpace)
            ) {
                // The button's enabled state comes from the same lambda as the Done handler. A
                // click hides the keyboard before calling saveNewPassword.
                ValmevoMainButton(
                    text = context.getString(R.string.Profile__save_new_password),
                    onClick = {
                        keyboardController?.hide()
                        saveNewPassword()
                    },
                    modifier = Modifier
                        .fillMaxWidth(fraction = 0.9f),
                    enabled = sendPasswordEnabled()
                )
            }
        }
    }


}

/**
 * Takes 90% of the width with start arrangement. Because the parent column centers it, the icon
 * lines up with the left edge of the title and field, which also use 0.9 of the width.
 */
@Composable
private fun CloseButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(0.9f),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = null,
            modifier = Modifier.clickable(onClick = onClick),
            tint = Color.Black
        )
    }

}

/**
 * Start-aligned at 90% width so it lines up with the close icon and the input field below.
 */
@Composable
private fun ResetPasswordTitle(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    Text(
        text = context.getString(R.string.reset_password_set_the_new_password),
        modifier = modifier.fillMaxWidth(0.9f),
        textAlign = TextAlign.Start,
        style = valmevoTypography.displayMedium
    )
}

/**
 * Uses the same 90% width and start alignment as the title, in the body text style.
 */
@Composable
private fun ResetPasswordSubtitle(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    Text(
        text = context.getString(R.string.reset_password__reset_description_after),
        modifier = modifier.fillMaxWidth(0.9f),
        textAlign = TextAlign.Start,
        style = valmevoTypography.bodyLarge,
    )
}

/**
 * Combines a vertical slide and a fade with the same timing, so both run together. With the
 * defaults, nothing moves for 600 ms after the flag becomes true and the entry ends at 1200 ms. A
 * negative offset such as -64.dp enters from above and 100.dp enters from below.
 */
private fun onEnterScreenAnimation(
    initialOffsetY: Dp,
    duration: Int = 600,
    delay: Int = 600
): EnterTransition {
    return slideInVertically(animationSpec = tween(
        durationMillis = duration,
        delayMillis = delay
    )) {
        // slideInVertically takes its offset in pixels, so the Dp is converted with the display
        // density. So -64.dp starts the content 64.dp above its resting place on any screen.
        (initialOffsetY.value * Resources.getSystem().displayMetrics.density).toInt()
    } + fadeIn(animationSpec = tween(durationMillis = duration, delayMillis = delay))
}

/**
 * Renders the layout directly with stub values and callbacks, so the preview needs no view model.
 * isInitialAnimation is true so the content is visible.
 */
@Composable
@Preview(device = Devices.PIXEL_7)
private fun ResetPasswordScreenPreview() {
    ValmevoTheme {
        ResetPasswordScreenLayout(
            isInitialAnimation = true,
            sendPasswordEnabled = { true },
            passwordErrorMessage = { "" },
            setPasswordValue = {},
            saveNewPassword = {},
            onBackPressed = {}
        )
    }
}
