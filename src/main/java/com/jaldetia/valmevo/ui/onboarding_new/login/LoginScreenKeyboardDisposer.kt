/*
 * Object handed back from a Compose DisposableEffect that hides the software keyboard when the
 * effect is disposed, provided a keyboard controller was supplied.
 */
package com.jaldetia.valmevo.ui.onboarding_new.login

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * Hides the software keyboard when the effect is disposed.
 */
class LoginScreenKeyboardDisposer : DisposableEffectResult {
    private val keyboardController: SoftwareKeyboardController?

    constructor(keyboardController: SoftwareKeyboardController?) {
        this.keyboardController = keyboardController
    }

    override fun dispose() {
        // A null controller makes disposal do nothing, and hide() runs only when the effect leaves
        // composition or its keys change.
        keyboardController?.hide()
    }
}
