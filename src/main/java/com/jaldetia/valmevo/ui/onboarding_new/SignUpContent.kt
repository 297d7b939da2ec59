/*
 * Maps each exit of the sign-up screen onto an onboarding route, using callbacks remembered
 * against the nav controller. Login and the outro rewrite part of the back stack. Facebook login,
 * terms and profile creation are plain pushes, so back from any of them returns to sign-up.
 */
package com.jaldetia.valmevo.ui.onboarding_new

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.jaldetia.valmevo.ui.onboarding_new.sign_up.SignUpScreen

class SignUpContent(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // The Boolean passed in by SignUpScreen becomes showUserVerificationDialog on the login
        // route, so true asks login to show that dialog. Any login entry already on the stack is
        // popped inclusively, so only the new one remains.
        val onLogin = remember( navController) {
            { isWelcomeBack: Boolean ->
                navController.navigate(
                    OnboardingNavRoutes.LoginScreen.buildRoute(showUserVerificationDialog = isWelcomeBack)
                ) {
                    popUpTo(OnboardingNavRoutes.LoginScreen.route) {
                        inclusive = true
                    }
                }
            }
        }
        
        val onFacebookLogin = remember( navController) {
            {
                navController.navigate(OnboardingNavRoutes.FacebookLoginScreen.route)
            }
        }
        
        val onTermsAndConditions = remember( navController) {
            {
                navController.navigate(OnboardingNavRoutes.TermsAndConditions.route)
            }
        }
        
        val onCreateProfile = remember( navController) {
            {
                navController.navigate(OnboardingNavRoutes.CreateProfileScreen.route)
            }
        }
        
        val onOutro = remember( navController) {
            {
                // When EntryScreen is on the stack, it and everything above it are popped before
                // the outro is pushed. Back from the outro then cannot return to sign-up.
                navController.navigate(OnboardingNavRoutes.OutroScreen.route) {
                    popUpTo(OnboardingNavRoutes.EntryScreen.route) {
                        inclusive = true
                    }
                }
            }
        }
        
        val onBack = remember( navController) {
            {
                // popBackStack returns a Boolean. The trailing Unit makes the lambda a () -> Unit,
                // which matches onBackPressed.
                navController.popBackStack()
                Unit
            }
        }
        
        SignUpScreen(
            navigateToLogin = onLogin,
            navigateToFacebookSignUp = onFacebookLogin,
            navigateToTermsAndConditions = onTermsAndConditions,
            navigateToCreateProfile = onCreateProfile,
            navigateToOnboardingOutro = onOutro,
            onBackPressed = onBack
        )
    }
}
