package com.jaldetia.valmevo.ui.main.home

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.jaldetia.valmevo.common.service_connections.ThirdPartyService
import com.jaldetia.valmevo.ui.main.NavBarBehavior
import com.jaldetia.valmevo.ui.onboarding_screens.services_auth.ThirdPartyServiceAuthScreen

/**
 * Fits the destination content type a NavHost route expects; the back stack entry is ignored, so
 * this screen is always built for GARMIN.
 */
private class ThirdPartyAuthDestination(
    private val navController: NavHostController,
    private val onToggleNavBar: (NavBarBehavior) -> Unit
) : @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Back pops this destination first, then asks for the nav bars to be shown again.
        ThirdPartyServiceAuthScreen(
            service = ThirdPartyService.GARMIN,
            onBack = {
                navController.popBackStack()
                onToggleNavBar(NavBarBehavior.ShowNavBars())
            }
        )
    }
}
