/*
 * Hosts the third-party authorization screen inside the profile graph, always for the STRAVA
 * service, whatever the back-stack entry holds. Its back action first reports
 * NavBarBehavior.ShowNavBars(false) to the host through onToggleNavBar. It then pops back to the
 * Profile route, which stays on the stack.
 */
package com.jaldetia.valmevo.ui.main.profile

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.jaldetia.valmevo.common.service_connections.ThirdPartyService
import com.jaldetia.valmevo.ui.main.MainNavigation
import com.jaldetia.valmevo.ui.main.NavBarBehavior
import com.jaldetia.valmevo.ui.onboarding_screens.services_auth.ThirdPartyServiceAuthScreen

class ProfileScreenThirdPartyAuthContent(
    private val onToggleNavBar: (NavBarBehavior) -> Unit,
    private val navController: NavHostController,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) {
        val service = ThirdPartyService.STRAVA
        val onBack: () -> Unit = remember(onToggleNavBar, navController) {
            {
                // The nav-bar callback runs before the pop, so the host receives the change while
                // this destination is still current.
                onToggleNavBar(NavBarBehavior.ShowNavBars(false))
                val id = MainNavigation.ProfileRoute.Profile.route
                navController.popBackStack(id, false)
            }
        }

        ThirdPartyServiceAuthScreen(service, onBack)
    }
}
