/*
 * Zero-argument callback bound to one LogInViewModel. Invoking it calls resetEmailNotVerified on
 * that view model and returns nothing.
 */
package com.jaldetia.valmevo.ui.onboarding_new.login

import com.jaldetia.valmevo.ui.onboarding_screens.logIn.LogInViewModel

internal class LoginScreenResetEmailNotVerified1 : Function0<Unit> {
    private val viewModel: LogInViewModel

    constructor(viewModel: LogInViewModel) {
        this.viewModel = viewModel
    }

    override fun invoke() {
        this.viewModel.resetEmailNotVerified()
    }
}
