/*
 * Shows the paired devices screen. Its up-press first sends ShowNavBars(false) to the nav bar
 * callback and then pops back to the profile screen, keeping Profile on the stack.
 */
package com.jaldetia.valmevo.ui.main.profile

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.jaldetia.valmevo.ui.main.MainNavigation
import com.jaldetia.valmevo.ui.main.NavBarBehavior
import com.jaldetia.valmevo.ui.main.profile.paired_devices.PairedDevicesScreen

class PairedDevicesRouteComposable(
    private val onToggleNavBar: (NavBarBehavior) -> Unit,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        PairedDevicesScreen(
            upPress = {
                onToggleNavBar(NavBarBehavior.ShowNavBars(false))
                navController.popBackStack(
                    MainNavigation.ProfileRoute.Profile.route,
                    false
                )
            }
        )
    }
}
