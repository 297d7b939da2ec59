/*
 * Hides the software keyboard, if a controller exists, when the owning DisposableEffect is
 * disposed.
 */
package com.jaldetia.valmevo.ui.onboarding_new.sign_up

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.platform.SoftwareKeyboardController

class SignUpScreenKeyboardDisposable(
    private val keyboardController: SoftwareKeyboardController?,
) : DisposableEffectResult {
    override fun dispose() {
        keyboardController?.hide()
    }
}
