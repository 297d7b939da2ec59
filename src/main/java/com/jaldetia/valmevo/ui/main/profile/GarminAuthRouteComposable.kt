/*
 * Hosts the shared third-party service authorization screen set up for Garmin. When that screen
 * reports it is done, this route sends a nav bar change through the callback and then returns to
 * the profile screen.
 */
package com.jaldetia.valmevo.ui.main.profile

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.jaldetia.valmevo.common.service_connections.ThirdPartyService
import com.jaldetia.valmevo.ui.main.MainNavigation
import com.jaldetia.valmevo.ui.main.NavBarBehavior
import com.jaldetia.valmevo.ui.onboarding_screens.services_auth.ThirdPartyServiceAuthScreen

class GarminAuthRouteComposable(
    private val onToggleNavBar: (NavBarBehavior) -> Unit,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        ThirdPartyServiceAuthScreen(
            service = ThirdPartyService.GARMIN,
            onDone = {
                onToggleNavBar(NavBarBehavior.ShowNavBars(false))
                navController.popBackStack(
                    MainNavigation.ProfileRoute.Profile.route,
                    false
                )
            }
        )
    }
}
