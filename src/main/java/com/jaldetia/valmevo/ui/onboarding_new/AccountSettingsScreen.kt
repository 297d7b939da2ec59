/*
 * Connects the account settings screen to onboarding navigation by turning its three callbacks
 * into NavHostController calls: finish, go back, or connect a chosen service.
 */
package com.jaldetia.valmevo.ui.onboarding_new

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.jaldetia.valmevo.ui.onboarding_new.account_settings.AccountSettingsScreen

@Composable
fun AnimatedContentScope.AccountSettingsScreen(navController: NavHostController) {
    AccountSettingsScreen(
        onOnboardingCompleted = {
            navController.navigate(
                OnboardingNavRoutes.WelcomeScreen.buildRoute(
                    true
                )
            )
        }, onBack = { navController.popBackStack() }, onThirdPartyServiceConnect = { service ->
            navController.navigate(
                OnboardingNavRoutes.ThirdPartyServiceConnect.buildRoute(service)
            )
        }
    )
}
