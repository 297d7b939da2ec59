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
import com.jaldetia.valmevo.ui.onboarding_new.account_settings.AccountSettingsScreen

/**
 * Account settings destination. Closing it pops the entry and brings the nav bars back.
 */
private class AccountSettingsRouteContent(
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
                534024930,
                p3,
                -1,
                "com.jaldetia.valmevo.ui.main.home.HomeScreen.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:220)"
            )
        }
        // With no keys, one no-op instance is kept, so this argument stays identical across
        // recompositions.
        val noOp = remember { {} }
        val onClose = remember(navControllerCompose, onToggleNavBar) {
            {
                // Pop runs before the bars are shown, so they return only once this destination is
                // leaving.
                navControllerCompose.popBackStack()
                onToggleNavBar(NavBarBehavior.ShowNavBars())
            }
        }
        // Selecting a service here has no effect.
        val onServiceSelected = remember { { service: ThirdPartyService -> } }

        AccountSettingsScreen(null, noOp, onClose, onServiceSelected, p2, 3120, 1)

        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }


}
