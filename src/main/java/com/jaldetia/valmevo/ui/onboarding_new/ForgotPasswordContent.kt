/*
 * Sends the forgot-password screen's back action to the login destination, with the
 * user-verification dialog turned off.
 */
package com.jaldetia.valmevo.ui.onboarding_new

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.jaldetia.valmevo.ui.onboarding_new.forgot_password.ForgotPasswordScreen

class ForgotPasswordContent(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val onBackToLogin = remember( navController) {
            {
                // The existing login entry is popped inclusively before a new one is pushed. This
                // leaves a single login entry on the stack, so moving between login and this
                // screen does not pile up duplicates.
                navController.navigate(OnboardingNavRoutes.LoginScreen.buildRoute(showUserVerificationDialog = false)) {
                    popUpTo(OnboardingNavRoutes.LoginScreen.route) {
                        inclusive = true
                    }
                }
            }
        }
        
        ForgotPasswordScreen(
            onBackPressed = onBackToLogin
        )
    }
}
