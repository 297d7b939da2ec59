/*
 * Holds one composable lambda that draws CreateAccountLabel with fixed top and bottom padding.
 */
package com.jaldetia.valmevo.ui.onboarding_new.sign_up

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletonsSignUpScreenKt {
    /**
     * It needs an AnimatedVisibilityScope receiver to run, so it serves as the content of an
     * animated-visibility block.
     */
    internal val lambda1: @Composable AnimatedVisibilityScope.() -> Unit = {
        CreateAccountLabel(
            modifier = Modifier.padding(
                top = 65.dp,
                bottom = 8.dp
            )
        )
    }
}
