package com.jaldetia.valmevo.ui.main.home

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.remember
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.jaldetia.valmevo.common.service_connections.ThirdPartyService
import com.jaldetia.valmevo.ui.main.NavBarBehavior
import com.jaldetia.valmevo.ui.onboarding_screens.services_auth.ThirdPartyServiceAuthScreen

/**
 * Auth destination that always targets Strava. It never reads the back stack entry.
 */
private class ThirdPartyAuthRouteContent(
    private val navControllerCompose: NavHostController,
    private val onToggleNavBar: (NavBarBehavior) -> Unit,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    override fun invoke(
        p0: AnimatedContentScope,
        p1: NavBackStackEntry,
        p2: Composer,
        p3: Int
    ) {
        if (isTraceInProgress()) {
            traceEventStart(
                777561793,
                p3,
                -1,
                "com.jaldetia.valmevo.ui.main.home.HomeScreen.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:238)"
            )
        }

        // Fixed to STRAVA whatever the route was entered from.
        val gatewayService = ThirdPartyService.STRAVA
        // Pops, then shows the nav bars, reversing a HideNavBars applied before entry. The keys
        // match both captured values.
        val onBack = remember(navControllerCompose, onToggleNavBar) {
            {
                navControllerCompose.popBackStack()
                onToggleNavBar(NavBarBehavior.ShowNavBars())
            }
        }

        ThirdPartyServiceAuthScreen(gatewayService, onBack, null, p2, 6, 4)

        // Ends the trace section opened above under the same guard.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }


}
