/*
 * Lays out the sign-up form as a full-screen column. The form holds email and password fields, a
 * terms checkbox, an account-creation button, Google and Facebook buttons, and a link to the login
 * screen. All values and callbacks arrive through the constructor, so current state flows in and
 * user actions flow back out through the lambdas, with nothing stored here. Focus moves from email
 * to password through the shared focusRequester, and both submit paths hide the keyboard before
 * reaching signUp. A spacer under the main button follows the keyboard inset, pushing the lower
 * buttons down as the keyboard opens.
 */
package com.jaldetia.valmevo.ui.onboarding_new.sign_up

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.ui.compose.valmevoGrey
import com.jaldetia.valmevo.common.ui.compose.components.ValmevoMainButton
import com.jaldetia.valmevo.ui.main.profile.components.ValmevoInputTextField

/**
 * Holds only read-only values from the caller, so different error messages or enabled flags need a
 * new instance; typed text is never read back here, only reported through the setters.
 */
internal class SignUpScreenAnimatedContent(
    private val context: Context,
    private val focusRequester: FocusRequester,
    private val setEmailValue: (String) -> Unit,
    private val emailErrorMessage: String?,
    private val keyboardController: SoftwareKeyboardController?,
    private val isSignUpEnabled: Boolean,
    private val signUp: () -> Unit,
    private val setPasswordValue: (String) -> Unit,
    private val passwordErrorMessage: String?,
    private val areTermsAccepted: Boolean,
    private val toggleTerms: (Boolean) -> Unit,
    private val navigateToTermsAndConditions: () -> Unit,
    private val signInWithGoogle: () -> Unit,
    private val navigateToFacebookSignUp: () -> Unit,
    private val navigateToLogin: (Boolean) -> Unit
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // This spacer and the one before the login text split the leftover height equally, so
            // the form block sits centered between the top and the bottom link.
            Spacer(Modifier.weight(1f))
            // Pressing Next requests focus on the password field, which is the field that attaches
            // the same focusRequester; a null error message shows as empty supporting text.
            ValmevoInputTextField(
                modifier = Modifier.fillMaxWidth(0.9f),
                hint = context.getString(R.string.login__email_address),
                onValueChange = setEmailValue,
                supportingText = emailErrorMessage.orEmpty(),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.None,
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Next,
                ),
                keyboardActions = KeyboardActions(onNext = { focusRequester.requestFocus() }),
                hintColor = valmevoGrey,
            )
            ValmevoInputTextField(
                modifier = Modifier.fillMaxWidth(0.9f).focusRequester(focusRequester),
                hint = context.getString(R.string.login__password),
                onValueChange = setPasswordValue,
                isSecretInput = true,
                supportingText = passwordErrorMessage.orEmpty(),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Done,
                ),
                keyboardActions = KeyboardActions(onDone = {
                    keyboardController?.hide()
                    if (isSignUpEnabled) {
                        // The Done key submits only when sign-up is enabled, matching the enabled
                        // state given to the main button, but the keyboard is hidden either way.
                        signUp()
                    }
                }),
                hintColor = valmevoGrey,
            )
            TermsAndConditionsCheckbox(
                areTermsAccepted,
                toggleTerms,
                navigateToTermsAndConditions,
                Modifier.fillMaxWidth(0.9f).padding(vertical = 4.dp),
            )
            Spacer(Modifier.height(20.dp))
            // The button receives isSignUpEnabled as its enabled argument, and its click hides the
            // keyboard before calling signUp.
            ValmevoMainButton(
                context.getString(R.string.sign_up__create_an_account),
                {
                    keyboardController?.hide()
                    signUp()
                },
                Modifier.fillMaxWidth(0.9f),
                isSignUpEnabled,
            )
            // At least 20dp below the button, growing with the on-screen keyboard.
            val ime = WindowInsets.ime
            val density = LocalDensity.current
            // Keyed on the inset object and density; derivedStateOf re-reads the inset, so the
            // height follows the keyboard as it animates. Example: a 300dp keyboard inset gives
            // 300dp, while a hidden keyboard gives 0dp and the max keeps 20dp.
            val bottomSpacerHeight by remember(ime, density) {
                derivedStateOf {
                    max(20.dp, ime.asPaddingValues(density).calculateBottomPadding())
                }
            }
            Spacer(Modifier.height(bottomSpacerHeight))
            // The Google icon comes from the Play services base library resources rather than this
            // app's R.
            ThirdPartySignUpButton(
                context.getString(R.string.login__sign_in_with_google),
                com.google.android.gms.base.R.drawable.googleg_standard_color_18,
                signInWithGoogle,
                Modifier.fillMaxWidth(0.9f),
            )
            Spacer(Modifier.height(20.dp))
            ThirdPartySignUpButton(
                context.getString(R.string.login__sign_in_with_facebook),
                R.drawable.ic_log_in_fb,
                navigateToFacebookSignUp,
                Modifier.fillMaxWidth(0.9f),
            )
            Spacer(Modifier.weight(1f))
            // Kept above an 80dp bottom margin; a tap calls navigateToLogin with false.
            Text(
                context.getString(R.string.sign_up__existing_account),
                Modifier
                    .padding(bottom = 80.dp)
                    .clickable { navigateToLogin(false) },
                Color.White,
            )
        }
    }
}
