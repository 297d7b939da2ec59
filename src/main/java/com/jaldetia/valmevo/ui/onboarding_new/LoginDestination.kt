/*
 * Shows the login screen for a back-stack entry or, when a token arrives while offline mode is on,
 * pops straight back instead. The screen's callbacks push forgot-password, sign-up, social-login,
 * profile-creation or outro routes; the last two clear onboarding down to and including the entry
 * route.
 */
package com.jaldetia.valmevo.ui.onboarding_new

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.jaldetia.valmevo.ui.onboarding_new.login.LoginScreen

/** @see [LoginScreen] */
@Suppress("FunctionNaming")
internal class LoginDestination(
    private val offlineModeProvider: () -> Boolean,
    private val navController: NavHostController
) {

    @Composable
    fun Content(navBackStackEntry: NavBackStackEntry) {
        val token = navBackStackEntry.arguments?.getString("token")
        // offlineModeProvider is checked only when the token is non-empty, so a token "abc" with
        // offline on pops, while a null or empty token always shows the screen.
        if (!token.isNullOrEmpty() && offlineModeProvider()) {
            // with a token in offline mode, leave this screen right away
            LaunchedEffect(Unit) {
                // Keyed on Unit, so the pop runs once while this branch stays composed instead of
                // on each recomposition.
                navController.popBackStack()
            }
        } else {
            // A missing "showUserVerificationDialog" argument falls back to true, and a missing
            // token becomes an empty string.
            LoginScreen(
                emailVerificationToken = token ?: "",
                showUserVerificationDialog = navBackStackEntry.arguments?.getBoolean("showUserVerificationDialog") ?: true,
                onBackPressed = {
                    navController.popBackStack()
                },
                navigateToForgotPassword = {
                    navController.navigate(OnboardingNavRoutes.ForgotPasswordScreen.route)
                },
                navigateToSignUp = {
                    navController.navigate(OnboardingNavRoutes.SignUpScreen.route) {
                        // Pops back to and including any existing sign-up entry before pushing a
                        // fresh one, so switching between login and sign-up does not stack
                        // duplicates.
                        popUpTo(OnboardingNavRoutes.SignUpScreen.route) {
                            inclusive = true
                        }
                    }
                },
                navigateToFacebookSignIn = {
                    navController.navigate(OnboardingNavRoutes.FacebookLoginScreen.route)
                },
                navigateToOnboarding = {
                    navController.navigate(OnboardingNavRoutes.CreateProfileScreen.route) {
                        // Removing the entry route and everything above it means back from profile
                        // creation leaves onboarding rather than returning to login.
                        popUpTo(OnboardingNavRoutes.EntryScreen.route) {
                            inclusive = true
                        }
                    }
                },
                navigateToOutro = {
                    navController.navigate(OnboardingNavRoutes.OutroScreen.route) {
                        popUpTo(OnboardingNavRoutes.EntryScreen.route) {
                            inclusive = true
                        }
                    }
                }
            )
        }
    }
}
