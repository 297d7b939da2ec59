package com.jaldetia.valmevo.ui.main.home

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.jaldetia.valmevo.common.service_connections.ThirdPartyService
import com.jaldetia.valmevo.ui.main.NavBarBehavior
import com.jaldetia.valmevo.ui.onboarding_screens.services_auth.ThirdPartyServiceAuthScreen

/**
 * Content of the Garmin connect route; the back stack entry is not needed, so this screen is
 * always built for GARMIN.
 */
@Composable
internal fun ThirdPartyConnectGarminRoute(
    controller: NavHostController,
    onToggleNavBar: (NavBarBehavior) -> Unit
) {
    // Back pops this destination first, then asks for the nav bars to be shown again.
    ThirdPartyServiceAuthScreen(
        service = ThirdPartyService.GARMIN,
        onDone = {
            controller.popBackStack()
            onToggleNavBar(NavBarBehavior.ShowNavBars())
        }
    )
}
