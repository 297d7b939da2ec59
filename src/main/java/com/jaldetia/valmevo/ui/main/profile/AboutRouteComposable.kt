/*
 * Shows the about screen and, on up-press, pops the back stack down to the profile screen.
 */
package com.jaldetia.valmevo.ui.main.profile

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.jaldetia.valmevo.ui.main.MainNavigation

class AboutRouteComposable(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Passing false to popBackStack keeps the Profile entry itself and removes only the
        // screens above it.
        AboutScreen(
            upPress = {
                navController.popBackStack(
                    MainNavigation.ProfileRoute.Profile.route,
                    false
                )
            }
        )
    }
}
