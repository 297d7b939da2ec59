/*
 * Shows the account settings screen as a standalone route. Going back pops this entry and turns
 * the nav bars back on. Finishing onboarding and picking a third-party service do nothing here.
 */
package com.jaldetia.valmevo.ui.main.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController

import com.jaldetia.valmevo.common.service_connections.ThirdPartyService
import com.jaldetia.valmevo.ui.main.NavBarBehavior
import com.jaldetia.valmevo.ui.onboarding_new.account_settings.AccountSettingsScreen

@Composable
internal fun ManageDevicesRoute(
    controller: NavHostController,
    onToggleNavBar: (NavBarBehavior) -> Unit,
) {
    val noOp = remember { {} }
    // Keyed on both captured values, so the lambda is rebuilt only when the controller or the
    // nav-bar callback changes. This undoes the HideNavBars call that HomeRouteContent makes
    // before navigating to ManageDevices.
    val onClose = remember(controller, onToggleNavBar) {
        {
            controller.popBackStack()
            onToggleNavBar(NavBarBehavior.ShowNavBars())
        }
    }
    // Accepts the selected service and ignores it, so connect requests from this route go nowhere.
    val onServiceSelected = remember { { service: ThirdPartyService -> } }

    AccountSettingsScreen(
        onOnboardingCompleted = noOp,
        onBack = onClose,
        onThirdPartyServiceConnect = onServiceSelected,
    )
}
