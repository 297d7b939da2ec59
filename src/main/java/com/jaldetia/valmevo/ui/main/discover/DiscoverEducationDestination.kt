/*
 * Connects the education screen's callbacks to navigation in the Discover graph and to nav bar
 * visibility. Back shows the nav bars again and pops back to the Discover route, keeping that
 * route on the stack. An education item hides the bars and opens the featured video route tagged
 * HEALTH. The routines button passes a new default filter to the routines list callback. The class
 * keeps no state of its own.
 */
package com.jaldetia.valmevo.ui.main.discover

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.jaldetia.valmevo.ui.main.MainNavigation
import com.jaldetia.valmevo.ui.main.NavBarBehavior
import com.jaldetia.valmevo.ui.main.education.EducationScreen
import com.jaldetia.valmevo.ui.main.featuredvideo.FeatureVideoType
import com.jaldetia.valmevo.ui.main.routines_list.LaunchMode
import com.jaldetia.valmevo.ui.main.routines_list.filter.model.FilterDataForRoutinesList
import com.jaldetia.valmevo.ui.main.routines_list.filter.model.RoutineFilter
import com.jaldetia.valmevo.ui.main.routines_list.filter.model.RoutineFilterFactory

internal class DiscoverEducationDestination(
    private val onToggleNavBar: (NavBarBehavior) -> Unit,
    private val navController: NavHostController,
    private val onViewRoutinesClick: (RoutineFilter, LaunchMode) -> Unit,
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // The scope and backStackEntry parameters are not read here. Each callback that hides the
        // nav bars does so before navigating, and the routines click leaves the bar state
        // unchanged.
        EducationScreen(
            onBackButtonClicked = {
                onToggleNavBar(NavBarBehavior.ShowNavBars())
                navController.popBackStack(route = MainNavigation.DiscoverRoute.Discover.route, inclusive = false)
            },
            onEducationItemClick = {
                onToggleNavBar(NavBarBehavior.HideNavBars())
                navController.navigate(
                    MainNavigation.DiscoverRoute.FeaturedVideo.withIdAndType(
                        it,
                        FeatureVideoType.HEALTH
                    )
                )
            },
            onRoutinesClick = {
                onViewRoutinesClick(
                    RoutineFilterFactory.newFilter(FilterDataForRoutinesList()),
                    LaunchMode.FROM_ROUTINES
                )
            },
            hideBottomNav = { onToggleNavBar(NavBarBehavior.HideNavBars()) },
        )
    }
}
