/*
 * Builds the change-password screen in Compose. ChangePasswordScreen collects the view model's
 * state and hands it, along with three error flows and the setter callbacks, to a stateless
 * layout. The layout shows three hidden-text fields and a save button until the state reports that
 * the password was changed. It then swaps to a confirmation icon and message under an empty top
 * bar. Each field collects its own error flow, and leaving the screen goes through upPress, either
 * from the app bar or once state.finish turns true.
 */
package com.jaldetia.valmevo.ui.main.profile.edit_profile

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography
import com.jaldetia.valmevo.common.ui.compose.components.ValmevoMainButton
import com.jaldetia.valmevo.common.ui.compose.components.ValmevoSimpleAppBar
import com.jaldetia.valmevo.common.validation.ValidationError
import com.jaldetia.valmevo.ui.main.profile.components.ValmevoInputTextField
import com.jaldetia.valmevo.ui.routines.components.dialogs.InfoDialog
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Composable
fun ChangePasswordScreen(
    model: ChangePasswordViewModel = hiltViewModel(),
    upPress: () -> Unit,
) {
    // Reading the delegated state here subscribes this function to every emission of the view
    // model's state flow, so each change recomposes the layout.
    val state by model.state.collectAsState()

    // The error flows are passed as flows, not values, so an error change recomposes only the
    // field that collects it.
    ChangePasswordScreenLayout(
        state = state,
        currentPasswordErrors = model.currentPasswordErrors,
        passwordErrors = model.passwordErrors,
        confirmPasswordErrors = model.confirmPasswordErrors,
        setCurrentPassword = model::setCurrentPassword,
        setNewPassword = model::setNewPassword,
        setConfirmNewPassword = model::setConfirmNewPassword,
        setPassword = model::setPassword,
        upPress = upPress,
    )
}

/**
 * Takes plain state and lambdas rather than the view model, which lets the preview below drive it
 * with fixed flows and no-op callbacks.
 */
@Composable
private fun ChangePasswordScreenLayout(
    state: ChangePasswordViewState,
    currentPasswordErrors: StateFlow<ValidationError?>,
    passwordErrors: StateFlow<ValidationError?>,
    confirmPasswordErrors: StateFlow<ValidationError?>,
    setCurrentPassword: (String) -> Unit,
    setNewPassword: (String) -> Unit,
    setConfirmNewPassword: (String) -> Unit,
    setPassword: () -> Unit,
    upPress: () -> Unit,
) {
    val context = LocalContext.current

    // This runs in an effect keyed on finish, so upPress fires once when finish becomes true.
    LaunchedEffect(state.finish) {
        if (state.finish) {
            upPress.invoke()
        }
    }

    Scaffold(
        topBar = {
            if (state.isPasswordSuccessfullyChanged) {
                // An empty Box keeps the top bar slot filled but blank, so the success view has
                // neither a title nor a back button.
                Box(
                    contentAlignment = Alignment.TopStart,
                ) {
                }
            } else {
                ValmevoSimpleAppBar(
                    title = context.getString(R.string.Profile__change_password_title),
                    onBackButtonClicked = upPress,
                )
            }
        },
        containerColor = Color.White,
    ) { paddingValues ->
        if (!state.isPasswordSuccessfullyChanged) {
            // The two weighted spacers split the leftover height 0.5 to 1. With 300dp free, 100dp
            // goes above the fields and 200dp below them, which pushes the button toward the
            // bottom, followed by a fixed 30dp gap.
            Column(
                modifier = Modifier
                    .padding(paddingValues)
                    .padding(horizontal = 20.dp)
                    .fillMaxSize(),
            ) {
                Spacer(Modifier.weight(0.5f))
                PasswordField(
                    R.string.Profile__current_password,
                    currentPasswordErrors,
                    setCurrentPassword
                )
                Spacer(modifier = Modifier.height(12.dp))
                PasswordField(
                    R.string.Profile__new_password,
                    passwordErrors,
                    setNewPassword
                )
                Spacer(modifier = Modifier.height(12.dp))
                PasswordField(
                    R.string.Profile__confirm_new_password,
                    confirmPasswordErrors,
                    setConfirmNewPassword
                )
                Spacer(Modifier.weight(1f))
                // Clicking passes no arguments to setPassword, so the view model must already hold
                // the three values from the setters; whether the button is enabled comes only from
                // state.isContinueButtonEnabled.
                ValmevoMainButton(
                    text = context.getString(R.string.Profile__save_new_password),
                    onClick = setPassword,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = state.isContinueButtonEnabled,
                )
                Spacer(Modifier.height(30.dp))
            }
        } else {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Color.Unspecified draws the drawable in its own colors instead of tinting it.
                Icon(
                    painter = painterResource(R.drawable.ic_general_ok),
                    contentDescription = "",
                    tint = Color.Unspecified
                )
                Spacer(Modifier.height(30.dp))
                Text(
                    text = context.getString(R.string.Profile__new_password_set),
                    style = valmevoTypography.headlineSmall,
                )
            }
        }
        // Sits after the if/else inside the content, so the dialog is composed in both the form
        // and the success view; what it shows depends only on state.dialogData.
        InfoDialog(data = state.dialogData)
    }
}

@Composable
private fun PasswordField(
    @StringRes labelRes: Int,
    errors: StateFlow<ValidationError?>,
    onValueChange: (String) -> Unit,
) {
    val context = LocalContext.current
    // Each field collects its own flow, so an error emitted for one field does not recompose the
    // others.
    val errorMessage by errors.collectAsState()
    // When the flow holds null, the text falls back to empty; that emptiness then drives both the
    // error styling and the visibility of the message.
    val errorText = errorMessage?.toString(context) ?: ""

    Column {
        val label = context.getString(labelRes)
        // isSecretInput is true for all three fields, so the current, new and confirmed passwords
        // are all entered the same way.
        ValmevoInputTextField(
            hint = label,
            onValueChange = onValueChange,
            isSecretInput = true,
            isError = errorText.isNotEmpty(),
        )
        // AnimatedVisibility animates the message in and out as the error text switches between
        // empty and non-empty, instead of making the column jump.
        AnimatedVisibility(visible = errorText.isNotEmpty()) {
            Text(
                text = errorText,
                color = Color(context.getColor(R.color.valmevoTextError)),
                style = valmevoTypography.bodyLarge,
                textAlign = TextAlign.Center,
            )
        }
    }
}

@Preview
@Composable
private fun ChangePasswordScreenLayoutPreview() {
    // A default view state and null error flows render the form with no errors and the button in
    // its default enabled state.
    val state = ChangePasswordViewState()
    val currentPasswordErrors = MutableStateFlow<ValidationError?>(null)
    val passwordErrors = MutableStateFlow<ValidationError?>(null)
    val confirmPasswordErrors = MutableStateFlow<ValidationError?>(null)
    ChangePasswordScreenLayout(
        state = state,
        currentPasswordErrors = currentPasswordErrors,
        passwordErrors = passwordErrors,
        confirmPasswordErrors = confirmPasswordErrors,
        setCurrentPassword = {},
        setNewPassword = {},
        setConfirmNewPassword = {},
        setPassword = {},
        upPress = {},
    )
}
