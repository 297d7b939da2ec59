/*
 * Zero-argument callback with the same body as LoginScreenResetEmailNotVerified1: each invocation
 * calls resetEmailNotVerified on the captured LogInViewModel.
 */
package com.jaldetia.valmevo.ui.onboarding_new.login

import com.jaldetia.valmevo.ui.onboarding_screens.logIn.LogInViewModel

internal class LoginScreenResetEmailNotVerified2 : Function0<Unit> {
    private val viewModel: LogInViewModel

    constructor(viewModel: LogInViewModel) {
        this.viewModel = viewModel
    }

    override fun invoke() {
        this.viewModel.resetEmailNotVerified()
    }
}
