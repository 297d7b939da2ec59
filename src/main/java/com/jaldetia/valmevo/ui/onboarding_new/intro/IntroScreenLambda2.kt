package com.jaldetia.valmevo.ui.onboarding_new.intro

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Empty full-size placeholder content.
internal val IntroScreenLambda2: @Composable () -> Unit = {
    Box(Modifier.fillMaxSize())
}
