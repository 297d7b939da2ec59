package com.jaldetia.valmevo.ui.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.jaldetia.valmevo.ui.main.home.HomeScreen
import com.jaldetia.valmevo.ui.main.routines_list.filter.model.RoutineFilter

/**
 * A function composable that defines the content of the [MainNavigation.HomeRoute.Home]
 * route.
 *
 * @property topBarVisible Whether the top bar is visible or not.
 * @property bottomNavBarVisible Whether the navbar is visible or not.
 * @property navController The [NavHostController] used to navigate to other routes.
 */
internal class HomeRouteContent(
    private val onOpenRoutine: (OpenRoutineData) -> Unit,
    private val topBarVisible: MutableState<Boolean>,
    private val bottomNavBarVisible: MutableState<Boolean>,
    private val onStoreRoutinesListState: (RoutineFilter?) -> Unit,
    private val navController: NavHostController,
) {

  /**
   * The visibility states are shared with the other route contents, so a behavior sent from Home
   * toggles the same bars they use.
   */
  @Composable
  operator fun invoke(
      scope: AnimatedContentScope,
      navBackStackEntry: NavBackStackEntry
  ) {
    // The filter is stored before navigating so the routines list can restore it once opened. The
    // launch mode travels inside the route and is read back from the entry there.
    HomeScreen(
        onOpenRoutine = onOpenRoutine,
        onToggleNavBar = { behavior ->
          onNavBarBehavior(
              topBarVisible = topBarVisible,
              bottomNavBarVisible = bottomNavBarVisible,
              operation = behavior,
          )
        },
        onNavigateToRoutines = { filter, launchMode ->
          onStoreRoutinesListState(filter)
          onMainDestinationNavigation(
              navController = navController,
              route =
                  MainNavigation.RoutinesRoute.RoutinesList.withLaunchMode(launchMode = launchMode)
          )
        },
        onNavigateToDiscover = {
          onMainDestinationNavigation(
              navController = navController,
              route = MainNavigation.DiscoverRoute.Discover.route
          )
        },
    )
  }
}

/**
 * Adds the Home tab to the main graph; its content is a [HomeRouteContent].
 */
internal fun NavGraphBuilder.homeRoute(
    onOpenRoutine: (OpenRoutineData) -> Unit,
    topBarVisible: MutableState<Boolean>,
    bottomNavBarVisible: MutableState<Boolean>,
    onStoreRoutinesListState: (RoutineFilter?) -> Unit,
    navController: NavHostController,
) = composable(
    route = MainNavigation.HomeRoute.Home.route,
    arguments = MainNavigation.HomeRoute.Home.arguments,
) {
  HomeRouteContent(onOpenRoutine, topBarVisible, bottomNavBarVisible, onStoreRoutinesListState, navController)(this, it)
}
