/*
 * Captures every SignUpScreen argument in an object callable with a Composer and an Int, so the
 * runtime can invoke it again to recompose the screen with those saved values.
 */
package com.jaldetia.valmevo.ui.onboarding_new.sign_up

import androidx.compose.runtime.Composer

// Restarts SignUpScreen with the arguments it was first composed with.
class SignUpScreenLambda39(
    private val emailErrorMessage: String?,
    private val passwordErrorMessage: String?,
    private val isSignUpEnabled: Boolean,
    private val areTermsAccepted: Boolean,
    private val isLoading: Boolean,
    private val setEmailValue: (String) -> Unit,
    private val setPasswordValue: (String) -> Unit,
    private val toggleTerms: (Boolean) -> Unit,
    private val signUp: () -> Unit,
    private val navigateToTermsAndConditions: () -> Unit,
    private val signInWithGoogle: () -> Unit,
    private val navigateToLogin: (Boolean) -> Unit,
    private val navigateToFacebookSignUp: () -> Unit,
    private val onClose: () -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The saved changed flags are passed with their lowest bit set, and the defaults mask goes
     * through unchanged, so each restart reproduces which parameters were defaulted in the first
     * call.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Named arguments follow SignUpScreen's parameter order, which lets the Composer and the
        // two flag values trail positionally after them.
        SignUpScreen(
            emailErrorMessage = emailErrorMessage,
            passwordErrorMessage = passwordErrorMessage,
            isSignUpEnabled = isSignUpEnabled,
            areTermsAccepted = areTermsAccepted,
            isLoading = isLoading,
            setEmailValue = setEmailValue,
            setPasswordValue = setPasswordValue,
            toggleTerms = toggleTerms,
            signUp = signUp,
            navigateToTermsAndConditions = navigateToTermsAndConditions,
            signInWithGoogle = signInWithGoogle,
            navigateToLogin = navigateToLogin,
            navigateToFacebookSignUp = navigateToFacebookSignUp,
            onClose = onClose,
            composer,
            changedFlags or 1,
            defaultFlags,
        )
    }
}
