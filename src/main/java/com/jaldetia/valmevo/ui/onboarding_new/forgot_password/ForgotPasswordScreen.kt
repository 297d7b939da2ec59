/*
 * Lets a user type an email address and ask ForgotPasswordViewModel to send a password-reset code.
 * ForgotPasswordScreen turns the view model's flows and LiveData into Compose state and passes
 * plain values and callbacks to a stateless layout, which the preview can render on its own. When
 * the codeSent event fires, a local flag opens a confirmation dialog, and every way out of that
 * dialog calls onBackPressed. An unverified-account dialog and an offline info dialog sit on top
 * of the screen, each driven by view model state. While the soft keyboard is open, the layout
 * drops its heading text and pads the bottom by the keyboard height so the button stays above it.
 */
package com.jaldetia.valmevo.ui.onboarding_new.forgot_password

import android.content.Context
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.ui.ObserveLiveEvent
import com.jaldetia.valmevo.common.ui.compose.valmevoCoolGrey
import com.jaldetia.valmevo.common.ui.compose.valmevoGrey
import com.jaldetia.valmevo.common.ui.compose.valmevoNeutralBlack
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography
import com.jaldetia.valmevo.common.ui.compose.components.BoxWithBackgroundImage
import com.jaldetia.valmevo.common.ui.compose.components.ValmevoMainButton
import com.jaldetia.valmevo.ui.main.profile.components.ValmevoInputTextField
import com.jaldetia.valmevo.ui.onboarding_new.unverified_account.UnverifiedAccountDialog
import com.jaldetia.valmevo.ui.onboarding_screens.forgot_password.ForgotPasswordViewModel
import com.jaldetia.valmevo.ui.routines.components.dialogs.InfoDialog

/**
 * Stateful entry point that owns the confirmation-dialog flag. The flag is held with remember, not
 * rememberSaveable, so it is lost if the screen leaves composition or the process is recreated.
 */
@Composable
fun ForgotPasswordScreen(
    viewModel: ForgotPasswordViewModel = hiltViewModel(),
    onBackPressed: () -> Unit
) {
    val context: Context = LocalContext.current
    // Only the codeSent handler sets this flag, and nothing here sets it back to false, so once
    // open the dialog stays until onBackPressed navigates away.
    val showConfirmationDialog: MutableState<Boolean> = remember { mutableStateOf(false) }
    val keyboardController = LocalSoftwareKeyboardController.current

    // When codeSent emits, the dialog opens and the keyboard is hidden so it does not sit over the
    // dialog.
    ObserveLiveEvent(viewModel.codeSent) {
        showConfirmationDialog.value = true
        keyboardController?.hide()
    }

    // Keyed on Unit, so the effect starts once. Its onDispose hides the keyboard when the screen
    // leaves composition, for example after back navigation, so the keyboard does not stay open
    // over the next screen.
    DisposableEffect(Unit) {
        onDispose {
            keyboardController?.hide()
        }
    }

    // These flows are collected only while the lifecycle is at least STARTED. emailNotVerified is
    // LiveData, so it needs the false default until its first value arrives.
    val offlineModeError by viewModel.offlineModeError.collectAsStateWithLifecycle()
    val email by viewModel.email.collectAsStateWithLifecycle()
    val emailHint by viewModel.emailHint.collectAsStateWithLifecycle()
    val sendCodeEnabled by viewModel.sendCodeEnabled.collectAsStateWithLifecycle()
    val emailNotVerified by viewModel.emailNotVerified.observeAsState(false)

    ForgotPasswordScreenLayout(
        emailHint = emailHint,
        sendCodeEnabled = sendCodeEnabled,
        showConfirmationDialog = showConfirmationDialog.value,
        unverifiedAccountDialog = {
            if(emailNotVerified) {
                // resendEmail and dismissDialog are both bound to the same view model method,
                // resetEmailNotVerified.
                UnverifiedAccountDialog(
                    email = email,
                    resendEmail = viewModel::resetEmailNotVerified,
                    dismissDialog = viewModel::resetEmailNotVerified
                )
            }
        },
        onEmailChange = { viewModel.setEmailValue(context, it) },
        onSendVerificationCode = { viewModel.sendVerificationCode(context) },
        onBackPressed = onBackPressed
    )
    // Composed on every recomposition with the current offlineModeError value; InfoDialog decides
    // what, if anything, it shows for that value.
    InfoDialog(data = offlineModeError)
}

/**
 * The OptIn is required because WindowInsets.isImeVisible is experimental. Every value arrives as
 * a parameter and every action leaves through a callback.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun ForgotPasswordScreenLayout(
    emailHint: String,
    sendCodeEnabled: Boolean,
    showConfirmationDialog: Boolean,
    unverifiedAccountDialog: @Composable () -> Unit,
    onEmailChange: (String) -> Unit,
    onSendVerificationCode: () -> Unit,
    onBackPressed: () -> Unit,
) {
    val context = LocalContext.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // isImeVisible is read during composition, so the layout recomposes each time the keyboard
    // opens or closes.
    val isKeyboardOpen by rememberUpdatedState(WindowInsets.isImeVisible)

    BoxWithBackgroundImage(
        image = R.drawable.ic_login_background,
        modifier = Modifier.fillMaxSize()
    ) {
        // The slot is invoked before the column inside the box and emits nothing unless the
        // caller's condition holds.
        unverifiedAccountDialog()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(20.dp))
            // Back Button
            Row(
                modifier = Modifier.fillMaxWidth(.9f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Back button
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = null,
                    modifier = Modifier.clickable { onBackPressed() },
                    tint = Color.Black
                )
            }
            Spacer(modifier = Modifier.height(65.dp))
            // While the keyboard is open, the title and description are dropped so the field and
            // button fit in the smaller space. The 65 dp spacer above still remains.
            if (!isKeyboardOpen) {
                Text(
                    text = context.getString(R.string.reset_password__reset_your_password),
                    modifier = Modifier.fillMaxWidth(.9f),
                    color = Color.Black,
                    textAlign = TextAlign.Start,
                    style = valmevoTypography.displayMedium
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = context.getString(R.string.reset_password__reset_description_before),
                    modifier = Modifier.fillMaxWidth(.9f),
                    color = valmevoNeutralBlack,
                    textAlign = TextAlign.Start,
                    style = valmevoTypography.bodySmall.copy(
                        fontSize = 13.sp
                    )
                )
            }
            // This inner column fills the height left over. The weights 0.3 and 1 split its free
            // space, so 130 dp of free space gives 30 dp above the field and 100 dp between the
            // field and the button.
            Column(
                modifier = Modifier
                    .fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.weight(.3f))
                // No current value is passed in; each change is sent upward through onEmailChange,
                // and emailHint comes back as the supporting text under the field.
                ValmevoInputTextField(
                    modifier = Modifier
                        .fillMaxWidth(.9f),
                    hint = context.getString(R.string.login__email_address),
                    onValueChange = { onEmailChange(it) },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Email,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(onDone = {
                        onSendVerificationCode()
                        keyboardController?.hide()
                    }),
                    supportingText = emailHint,
                    hintColor = valmevoGrey
                )
                Spacer(modifier = Modifier.weight(1f))
                ValmevoMainButton(
                    text = context.getString(R.string.reset_password__reset_password),
                    onClick = onSendVerificationCode,
                    modifier = Modifier.fillMaxWidth(.9f),
                    enabled = sendCodeEnabled
                )
                // With the keyboard open, this spacer is as tall as the IME bottom inset, so a 300
                // dp keyboard gives 300 dp and lifts the button above it. With the keyboard
                // closed, it is a fixed 20 dp margin.
                Spacer(
                    modifier = Modifier.height(
                        if (isKeyboardOpen) WindowInsets.ime.asPaddingValues()
                            .calculateBottomPadding() else 20.dp
                    )
                )
            }
            // A Dialog opens in its own window, so placing it inside the column does not change
            // the column's layout.
            if (showConfirmationDialog) {
                ConfirmationDialog(onBackPressed = onBackPressed)
            }
        }
    }
}

@Composable
@Preview
private fun ForgotPasswordScreenLayoutPreview() {
    // The preview uses fixed values and no-op callbacks; the unverified-account slot is empty and
    // the confirmation dialog is off.
    ForgotPasswordScreenLayout(
        emailHint = "Email hint",
        sendCodeEnabled = true,
        showConfirmationDialog = false,
        unverifiedAccountDialog = {},
        onEmailChange = {},
        onSendVerificationCode = {},
        onBackPressed = {}
    )
}

/**
 * Tapping outside, pressing back and pressing the button all call onBackPressed, so every way out
 * of this dialog also leaves the screen.
 */
@Composable
private fun ConfirmationDialog(onBackPressed: () -> Unit) {
    val context = LocalContext.current
    // usePlatformDefaultWidth = false lets the surface below set its own width, 80% of the window,
    // instead of the platform dialog width.
    Dialog(
        onDismissRequest = onBackPressed,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
        ),
    ) {
        Surface(
            modifier = Modifier
                .fillMaxWidth(0.8f)
                .wrapContentHeight(),
            shape = MaterialTheme.shapes.medium.copy(CornerSize(8.dp)),
            color = Color.White
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(modifier = Modifier.height(40.dp))
                // Modifier order matters here: the grey circle is drawn at the full 80 dp size,
                // then the 24 dp padding on each side shrinks the bell to 32 dp inside it.
                Icon(
                    painter = painterResource(id = R.drawable.ic_general_bell),
                    contentDescription = null,
                    modifier = Modifier
                        .background(color = valmevoCoolGrey, shape = CircleShape)
                        .size(80.dp)
                        .padding(24.dp),
                    tint = Color.Black,
                )
                Text(
                    text = context.getString(R.string.reset_password__modal_body),
                    modifier = Modifier.padding(16.dp),
                    color = valmevoNeutralBlack,
                    textAlign = TextAlign.Center,
                    style = valmevoTypography.titleLarge.copy(
                        fontWeight = FontWeight.W500
                    )
                )
                // A 2 dp tall, full-width spacer with a grey background acts as a divider between
                // the message and the button.
                Spacer(
                    modifier = Modifier
                        .background(valmevoCoolGrey, RectangleShape)
                        .height(2.dp)
                        .fillMaxWidth()
                )
                // The transparent container leaves only the label visible. The label sets its own
                // colour, so the transparent contentColor does not hide it.
                Button(
                    onClick = onBackPressed,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.Transparent,
                        contentColor = Color.Transparent,
                    ),
                    content = {
                        Text(
                            text = context.getString(R.string.reset_password__modal_button),
                            modifier = Modifier.padding(4.dp),
                            color = valmevoNeutralBlack,
                            style = valmevoTypography.titleMedium.copy(
                                fontWeight = FontWeight.W500
                            )
                        )
                    }
                )
            }
        }
    }
}

@Composable
@Preview
private fun ConfirmationDialogPreview() {
    // Preview with a no-op callback, so dismissing the dialog does nothing here.
    ConfirmationDialog(onBackPressed = {})
}
