/*
 * Shows the welcome screen in its mid-onboarding or completed state, chosen by a boolean route
 * argument, and logs that value through Timber.
 */
package com.jaldetia.valmevo.ui.onboarding_new

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.jaldetia.valmevo.ui.onboarding_new.welcome.WelcomeScreen
import timber.log.Timber

@Composable
fun AnimatedContentScope.WelcomeScreen(
    navBackStackEntry: NavBackStackEntry,
    navController: NavHostController
) {
    // getBoolean gives false for a missing key and the elvis covers missing arguments, so the
    // default is the incomplete state.
    val isComplete =
        navBackStackEntry.arguments?.getBoolean("isOnboardingComplete") ?: false
    Timber.d("isOnboardingComplete:$isComplete")
    WelcomeScreen(
        isComplete,
        {
            // When complete, both callbacks go to the outro screen; otherwise the first continues
            // to account info and the second pops back.
            if (isComplete) {
                navController.navigate(OnboardingNavRoutes.OutroScreen.route)
            } else {
                navController.navigate(OnboardingNavRoutes.AccountInfoScreen.route)
            }
        }, {
            if (isComplete) {
                navController.navigate(OnboardingNavRoutes.OutroScreen.route)
            } else {
                navController.popBackStack()
            }
        }
    )
}
