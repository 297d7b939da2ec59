/*
 * Binds the intro screen to navigation by passing it the optional "token" route argument and two
 * callbacks that push the login or sign-up route onto the shared controller.
 */
package com.jaldetia.valmevo.ui.onboarding_new

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.jaldetia.valmevo.ui.onboarding_new.intro.IntroScreen

/** @see [IntroScreen] */
@Suppress("FunctionNaming", "LongParameterList")
internal class IntroDestination(
    private val navController: NavHostController
) {

    @Composable
    fun Content(navBackStackEntry: NavBackStackEntry) {
        // The token is null when the entry has no arguments or no "token" key, and the screen
        // receives it as is.
        IntroScreen(
            deleteUserToken = navBackStackEntry.arguments?.getString("token"),
            navigateToLogin = {
                navController.navigate(OnboardingNavRoutes.LoginScreen.buildRoute(false))
            },
            navigateToSignUp = {
                navController.navigate(OnboardingNavRoutes.SignUpScreen.route)
            }
        )
    }
}
