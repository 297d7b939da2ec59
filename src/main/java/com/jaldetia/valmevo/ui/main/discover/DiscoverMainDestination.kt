/*
 * Maps the Discover home scaffold's callbacks onto navigation and onto callbacks supplied by the
 * caller. Education items and non-workout features hide the nav bars, then open the featured video
 * route. Education items use the HEALTH type and features use PRO. Workout features send
 * open-routine data to onOpenRoutine and do not navigate here. Web links hide the bars and open
 * the web view route. onNavigateToHome and onToggleNavBar are passed through unchanged.
 */
package com.jaldetia.valmevo.ui.main.discover

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.jaldetia.valmevo.data.model.FeatureType
import com.jaldetia.valmevo.ui.main.MainNavigation
import com.jaldetia.valmevo.ui.main.NavBarBehavior
import com.jaldetia.valmevo.ui.main.OpenRoutineData
import com.jaldetia.valmevo.ui.main.featuredvideo.FeatureVideoType
import com.jaldetia.valmevo.ui.main.routines_list.LaunchMode
import com.jaldetia.valmevo.ui.main.routines_list.filter.model.FilterDataForRoutinesList
import com.jaldetia.valmevo.ui.main.routines_list.filter.model.RoutineFilter
import com.jaldetia.valmevo.ui.main.routines_list.filter.model.RoutineFilterFactory

internal class DiscoverMainDestination(
    private val navController: NavHostController,
    private val onToggleNavBar: (NavBarBehavior) -> Unit,
    private val onOpenRoutine: (OpenRoutineData) -> Unit,
    private val onViewRoutinesClick: (RoutineFilter, LaunchMode) -> Unit,
    private val onNavigateToHome: () -> Unit,
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Education "view all" navigates without changing the nav bars, unlike the other
        // navigating callbacks, which hide them first.
        DiscoverScreenScaffold(
            onEducationViewAllClick = { navController.navigate(MainNavigation.DiscoverRoute.Education.route) },
            onEducationItemClick = {
                onToggleNavBar(NavBarBehavior.HideNavBars())
                navController.navigate(MainNavigation.DiscoverRoute.FeaturedVideo.withIdAndType(it, FeatureVideoType.HEALTH))
            },
            onFeaturedItemClick = { featureItem ->
                when (featureItem.feature.type) {
                    FeatureType.WORKOUT -> {
                        // Items with a Normatec or ValmevoX routine open as Remote; all others
                        // open as Legacy.
                        if (featureItem.hasNormatecRoutine || featureItem.hasValmevoXRoutine) {
                            // Any missing id falls back to 0. For example, a feature with a null
                            // routineId and a deviceId of 7 gives Remote(routineId = 0, deviceId =
                            // 7, …). Showing the routine is left to the caller's onOpenRoutine.
                            onOpenRoutine(
                                OpenRoutineData.Remote(
                                    routineId = featureItem.feature.routineId ?: 0,
                                    deviceId = featureItem.deviceId ?: 0,
                                    deviceGroupId = featureItem.deviceGroupId ?: 0,
                                    deviceModelNumber = featureItem.deviceModelNumber ?: 0
                                )
                            )
                        } else {
                            // Uses the same fields and the same zero fallbacks as the Remote case;
                            // only the wrapper type differs.
                            onOpenRoutine(
                                OpenRoutineData.Legacy(
                                    routineId = featureItem.feature.routineId ?: 0,
                                    deviceId = featureItem.deviceId ?: 0,
                                    deviceGroupId = featureItem.deviceGroupId ?: 0,
                                    deviceModelNumber = featureItem.deviceModelNumber ?: 0
                                )
                            )
                        }
                    }
                    else -> {
                        // Every feature type other than WORKOUT ends up here. This path uses the
                        // feature's own id rather than its routineId.
                        onToggleNavBar(NavBarBehavior.HideNavBars())
                        navController.navigate(
                            MainNavigation.DiscoverRoute.FeaturedVideo.withIdAndType(
                                featureItem.feature.id,
                                FeatureVideoType.PRO
                            )
                        )
                    }
                }
            },
            onViewRoutinesClick = {
                onViewRoutinesClick(
                    RoutineFilterFactory.newFilter(FilterDataForRoutinesList()),
                    LaunchMode.FROM_ROUTINES
                )
            },
            onOpenWebView = {
                onToggleNavBar(NavBarBehavior.HideNavBars())
                navController.navigate(MainNavigation.DiscoverRoute.WebView.withUrl(it))
            },
            onNavigateToHome = onNavigateToHome,
            onToggleNavBar = onToggleNavBar
        )
    }
}
