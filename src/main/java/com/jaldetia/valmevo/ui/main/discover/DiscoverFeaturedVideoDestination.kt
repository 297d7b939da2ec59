/*
 * Shows the featured video screen for the current back-stack entry, reading the video type from
 * that entry through the FeaturedVideo route helper. Back hides the nav bars and pops one entry,
 * so the bars stay hidden when leaving this screen.
 */
package com.jaldetia.valmevo.ui.main.discover

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.jaldetia.valmevo.ui.main.MainNavigation
import com.jaldetia.valmevo.ui.main.NavBarBehavior
import com.jaldetia.valmevo.ui.main.featuredvideo.FeaturedVideoScreen

internal class DiscoverFeaturedVideoDestination(
    private val onToggleNavBar: (NavBarBehavior) -> Unit,
    private val navController: NavHostController,
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        FeaturedVideoScreen(
            featureType = MainNavigation.DiscoverRoute.FeaturedVideo.getFeatureVideoType(backStackEntry),
            onBackPress = {
                onToggleNavBar(NavBarBehavior.HideNavBars())
                navController.popBackStack()
            }
        )
    }
}
