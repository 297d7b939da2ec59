/*
 * Opens the password reset flow either with a token from the route arguments or without one. With
 * a token in offline mode the entry is popped instead of drawn; otherwise the screen gets the
 * token and navigation callbacks.
 */
package com.jaldetia.valmevo.ui.onboarding_new

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.jaldetia.valmevo.ui.onboarding_new.reset_password.ResetPasswordScreen

@Composable
fun AnimatedContentScope.ResetPasswordScreen(
    navBackStackEntry: NavBackStackEntry,
    navController: NavHostController,
    offlineModeProvider: () -> Boolean
) {
    // a reset token can't be used while offline mode is active, so leave the screen
    val useToken = !navBackStackEntry.arguments?.getString("token").isNullOrEmpty()
    if (useToken && offlineModeProvider()) {
        navController.popBackStack()
    } else {
        ResetPasswordScreen(
            token = navBackStackEntry.arguments?.getString("token") ?: "",
            navigateToResetPasswordSent = {
                navController.navigate(OnboardingNavRoutes.ResetPasswordSent.route)
            },
            onBackPressed = { navController.popBackStack() }
        )
    }
}
