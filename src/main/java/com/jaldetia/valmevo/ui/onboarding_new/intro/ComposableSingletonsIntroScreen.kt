/*
 * Exposes the two empty full-size intro composables as shared lambda values.
 */
package com.jaldetia.valmevo.ui.onboarding_new.intro

import androidx.compose.runtime.Composable

internal object ComposableSingletonsIntroScreenKt {
    val lambda1: @Composable () -> Unit = IntroScreenLambda1
    val lambda2: @Composable () -> Unit = IntroScreenLambda2
}
