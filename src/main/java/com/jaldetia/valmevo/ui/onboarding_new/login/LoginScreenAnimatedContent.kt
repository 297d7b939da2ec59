/*
 * Renders a login form: email and password fields, a forgot-password link, a sign-in button,
 * Google and Facebook sign-in buttons, and a create-account link. Every value and action arrives
 * through the constructor, so the class only draws the form and forwards events. Typed text leaves
 * through setEmailValue and setPasswordValue, and error messages and the enabled flag come back in
 * as constructor values. One focusRequester links the two fields. The keyboard is hidden before
 * each sign-in call.
 */
package com.jaldetia.valmevo.ui.onboarding_new.login

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.ui.compose.valmevoGrey
import com.jaldetia.valmevo.common.ui.compose.components.ValmevoMainButton
import com.jaldetia.valmevo.ui.main.profile.components.ValmevoInputTextField

/**
 * All parameters are plain vals fixed at construction, so updated error messages or a changed
 * isSignInEnabled only show once a new instance is invoked.
 */
class LoginScreenAnimatedContent(
    private val context: Context,
    private val focusRequester: FocusRequester,
    private val setEmailValue : (String) -> Unit,
    private val emailErrorMessage : String,
    private val keyboardController : SoftwareKeyboardController?,
    private val isSignInEnabled : Boolean,
    private val signIn : () -> Unit,
    private val setPasswordValue : (String) -> Unit,
    private val passwordErrorMessage: String,
    private val signInWithGoogle : () -> Unit,
    private val navigateToFacebookSignIn : () -> Unit,
    private val navigateToSignUp : () -> Unit,
    private val navigateToForgotPassword: () -> Unit
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        //****************************************************************************************** MAIN COLUMN
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This weighted spacer and the one above the create-account link split the leftover
            // height equally, so the block between them stays vertically centred.
            Spacer(modifier = Modifier.weight(1f))
            // The Next action moves focus to the password field through the shared focusRequester.
            // This works only because the same requester is attached to the password field below;
            // Compose treats requesting focus from an unattached requester as an error.
            ValmevoInputTextField(
                modifier = Modifier
                    .fillMaxWidth(0.9f),
                hint = context.getString(R.string.login__email_address),
                onValueChange = setEmailValue,
                supportingText = emailErrorMessage,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = { focusRequester.requestFocus() }),
                hintColor = valmevoGrey,
            )
            // The Done action hides the keyboard and calls signIn only when isSignInEnabled is
            // true, so the keyboard path follows the same rule as the disabled button.
            ValmevoInputTextField(
                modifier = Modifier
                    .fillMaxWidth(0.9f)
                    .focusRequester(focusRequester),
                hint = context.getString(R.string.login__password),
                onValueChange = setPasswordValue,
                isSecretInput = true,
                supportingText = passwordErrorMessage,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { keyboardController?.hide(); if (isSignInEnabled) {signIn()} }),
                hintColor = valmevoGrey,
            )
            // CenterEnd right-aligns the link within the same 90% width as the fields, so it lines
            // up with their right edge.
            Box(
                modifier = Modifier.fillMaxWidth(0.9f),
                contentAlignment = Alignment.CenterEnd
            ) {
                val forgotPassword = context.getString(R.string.login__forgot_password)
                Text(
                    text = forgotPassword,
                    modifier = Modifier.clickable { navigateToForgotPassword() },
                    color = Color.White
                )
            }
            Spacer(modifier = Modifier.height(20.dp))

            val singInText = context.getString(R.string.login__sign_in)
            // The enabled flag gates clicks, and the keyboard is hidden before signIn runs.
            ValmevoMainButton(singInText, { keyboardController?.hide(); signIn() }, modifier = Modifier.fillMaxWidth(0.9f), enabled = isSignInEnabled )
            // At least 20dp, growing with the keyboard height while it is shown
            val ime = WindowInsets.ime
            val density = LocalDensity.current
            // The remember is keyed on the insets and density, and derivedStateOf keeps the
            // computed height live. For example, with the keyboard closed the inset is 0dp and the
            // spacer is 20dp; with a 300dp keyboard it is 300dp, and the weighted spacers give up
            // their height first.
            val bottomSpace by remember(ime, density) {
                derivedStateOf { max(20.dp, ime.asPaddingValues(density).calculateBottomPadding()) }
            }
            Spacer(
                modifier = Modifier.height(bottomSpace)
            )
            val signInWithGoogleText = context.getString(R.string.login__sign_in_with_google)
            // The Google icon comes from the Play services base library resources, not the app's
            // own drawables.
            ThirdPartySignInButton(signInWithGoogleText, com.google.android.gms.base.R.drawable.googleg_standard_color_18, signInWithGoogle, modifier = Modifier.fillMaxWidth(0.9f))
            Spacer(modifier = Modifier.height(20.dp))

            val signInWithFacebook = context.getString(R.string.login__sign_in_with_facebook)
            ThirdPartySignInButton(signInWithFacebook, R.drawable.ic_log_in_fb, navigateToFacebookSignIn, modifier = Modifier.fillMaxWidth(0.9f))
            Spacer(modifier = Modifier.weight(1f))
            val registerText = context.getString(R.string.login__create_an_account)
            // Padding is applied before clickable, so the 80dp bottom gap is outside the tappable
            // area and only the text itself responds.
            Text(modifier = Modifier.padding(bottom = 80.dp).clickable { navigateToSignUp() }, text = registerText, color = Color.White )
        }
    }
}
