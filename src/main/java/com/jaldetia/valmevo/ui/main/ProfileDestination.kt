/*
 * Adds the Profile tab to the main navigation graph. Each time the route's content composes, it
 * builds a ProfileDestination, which hands ProfileScreen a NavBarBehaviorHandler over the shared
 * top bar and bottom bar visibility states.
 */
package com.jaldetia.valmevo.ui.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.jaldetia.valmevo.ui.main.profile.ProfileScreen

internal class ProfileDestination(
    private val topBarVisible: MutableState<Boolean>,
    private val bottomNavBarVisible: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        ProfileScreen(
            remember(topBarVisible, bottomNavBarVisible) {
                NavBarBehaviorHandler(topBarVisible,bottomNavBarVisible)
            }
        )
    }
}

/**
 * Adds the Profile tab to the main graph; its content is a [ProfileDestination].
 */
internal fun NavGraphBuilder.profileRoute(
    topBarVisible: MutableState<Boolean>,
    bottomNavBarVisible: MutableState<Boolean>,
) = composable(
    route = MainNavigation.ProfileRoute.Profile.route,
    arguments = MainNavigation.ProfileRoute.Profile.arguments,
) {
    // Here, this is the AnimatedContentScope and it is the NavBackStackEntry that composable
    // supplies.
    ProfileDestination(topBarVisible, bottomNavBarVisible)(this, it)
}
