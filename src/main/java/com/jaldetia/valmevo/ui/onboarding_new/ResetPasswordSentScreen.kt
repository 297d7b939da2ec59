/*
 * Shows the reset-sent confirmation; its only callback navigates to the login route built with
 * false.
 */
package com.jaldetia.valmevo.ui.onboarding_new

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.jaldetia.valmevo.ui.onboarding_new.reset_password.ResetPasswordSentScreen

@Composable
fun AnimatedContentScope.ResetPasswordSentScreen(navController: NavHostController) {
    ResetPasswordSentScreen {
        navController.navigate(OnboardingNavRoutes.LoginScreen.buildRoute(false))
    }
}
