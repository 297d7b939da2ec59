/*
 * Shows the third-party auth screen fixed to STRAVA. Going back pops the route and shows the nav
 * bars again.
 */
package com.jaldetia.valmevo.ui.main.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController

import com.jaldetia.valmevo.common.service_connections.ThirdPartyService
import com.jaldetia.valmevo.ui.main.NavBarBehavior
import com.jaldetia.valmevo.ui.onboarding_screens.services_auth.ThirdPartyServiceAuthScreen

@Composable
internal fun ThirdPartyConnectStravaRoute(
    controller: NavHostController,
    onToggleNavBar: (NavBarBehavior) -> Unit,
) {
    val gatewayService = ThirdPartyService.STRAVA
    // Undoes the HideNavBars call that HomeRouteContent makes before navigating here. It pops
    // first and then restores the bars.
    val onBack = remember(controller, onToggleNavBar) {
        {
            controller.popBackStack()
            onToggleNavBar(NavBarBehavior.ShowNavBars())
        }
    }

    ThirdPartyServiceAuthScreen(gatewayService, onBack)
}
