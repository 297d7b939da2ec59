/*
 * Builds the profile screen scaffold and wires up its callbacks. On resume it sends a nav bar
 * change, and on a route request it hides the nav bars and then navigates. On sign-out it starts
 * onboarding in a new activity and finishes the current one.
 */
package com.jaldetia.valmevo.ui.main.profile

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.jaldetia.valmevo.extensions.findActivity
import com.jaldetia.valmevo.network.Auth
import com.jaldetia.valmevo.ui.main.MainNavigation
import com.jaldetia.valmevo.ui.main.NavBarBehavior
import com.jaldetia.valmevo.ui.onboarding_new.EntryActivityNew

class ProfileRouteComposable(
    private val onToggleNavBar: (NavBarBehavior) -> Unit,
    private val navController: NavHostController,
    private val context: Context
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        ProfileScreenScaffold(
            onResume = {
                onToggleNavBar(NavBarBehavior.ShowNavBars(false))
            },
            navigateToRoute = { route ->
                when (route) {
                    // The incoming route string is compared against the Auth constants first.
                    // Strava and Garmin requests go to their own connect routes instead of the
                    // given string. Every branch hides the nav bars before navigating.
                    Auth.STRAVA -> {
                        onToggleNavBar(NavBarBehavior.HideNavBars())
                        navController.navigate(MainNavigation.ProfileRoute.ThirdPartyConnectStrava.route)
                    }

                    Auth.GARMIN -> {
                        onToggleNavBar(NavBarBehavior.HideNavBars())
                        navController.navigate(MainNavigation.ProfileRoute.ThirdPartyConnectGarmin.route)
                    }

                    else -> {
                        // Any other route string is passed straight to navigate. launchSingleTop
                        // avoids stacking a second copy when that destination is already on top,
                        // and restoreState brings back its state if it was saved earlier.
                        onToggleNavBar(NavBarBehavior.HideNavBars())
                        navController.navigate(route) {
                            launchSingleTop = true
                            restoreState = true
                        }
                    }
                }
            },
            onSignOutClicked = {
                // Restart the onboarding flow and close the current activity
                context.startActivity(EntryActivityNew.openActivityIntent(context, false, false))
                context.findActivity()?.finish()
            }
        )
    }
}
