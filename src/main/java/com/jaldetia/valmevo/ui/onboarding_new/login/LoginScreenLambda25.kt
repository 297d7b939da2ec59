/*
 * Zero-argument-free replay wrapper: it holds every argument of one loginScreenContent call and,
 * when invoked with a Composer and an Int, repeats that call with the stored values. All state is
 * fixed at construction, so each invocation renders the same email, password, flags and callbacks
 * until a new instance is created. The caller supplies only the composer and the trailing Int on
 * each invocation.
 */
package com.jaldetia.valmevo.ui.onboarding_new.login

import androidx.compose.runtime.Composer

class LoginScreenLambda25 : Function2<Composer, Int, Unit> {
    private val email: String
    private val password: String
    private val isLoading: Boolean
    private val isEmailNotVerified: Boolean
    private val rememberMe: Boolean
    /**
     * The nested content lambda has the same (Composer, Int) shape as this class and is forwarded
     * unchanged; this class never calls it directly.
     */
    private val content: Function2<Composer, Int, Unit>
    private val onEmailChange: Function1<String, Unit>
    private val onPasswordChange: Function1<String, Unit>
    private val onLoginClick: Function0<Unit>
    private val onForgotPassword: Function0<Unit>
    private val onSignUpClick: Function0<Unit>
    private val onBack: Function0<Unit>
    private val onResendVerification: Function0<Unit>
    private val onDismiss: Function0<Unit>
    /**
     * changed and changedDefaults are kept exactly as given and passed through as the two Int
     * arguments ahead of composer. A replay therefore sees the values captured at construction,
     * not anything derived from n.
     */
    private val changed: Int
    private val changedDefaults: Int

    constructor(email: String, password: String, isLoading: Boolean, isEmailNotVerified: Boolean, rememberMe: Boolean, content: Function2<Composer, Int, Unit>, onEmailChange: Function1<String, Unit>, onPasswordChange: Function1<String, Unit>, onLoginClick: Function0<Unit>, onForgotPassword: Function0<Unit>, onSignUpClick: Function0<Unit>, onBack: Function0<Unit>, onResendVerification: Function0<Unit>, onDismiss: Function0<Unit>, changed: Int, changedDefaults: Int) {
        this.email = email
        this.password = password
        this.isLoading = isLoading
        this.isEmailNotVerified = isEmailNotVerified
        this.rememberMe = rememberMe
        this.content = content
        this.onEmailChange = onEmailChange
        this.onPasswordChange = onPasswordChange
        this.onLoginClick = onLoginClick
        this.onForgotPassword = onForgotPassword
        this.onSignUpClick = onSignUpClick
        this.onBack = onBack
        this.onResendVerification = onResendVerification
        this.onDismiss = onDismiss
        this.changed = changed
        this.changedDefaults = changedDefaults
    }

    /**
     * Only composer and n come from this call, and n is forwarded as the final argument.
     * Everything else is read from fields, so two calls with the same composer state produce the
     * same arguments.
     */
    override fun invoke(composer: Composer, n: Int) {
        loginScreenContent(this.email, this.password, this.isLoading, this.isEmailNotVerified, this.rememberMe, this.content, this.onEmailChange, this.onPasswordChange, this.onLoginClick, this.onForgotPassword, this.onSignUpClick, this.onBack, this.onResendVerification, this.onDismiss, this.changed, this.changedDefaults, composer, n)
    }
}
