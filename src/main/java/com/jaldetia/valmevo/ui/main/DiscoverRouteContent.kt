package com.jaldetia.valmevo.ui.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.jaldetia.valmevo.ui.main.discover.DiscoverScreen
import com.jaldetia.valmevo.ui.main.routines_list.filter.model.RoutineFilter

/**
 * A function composable that defines the content of the [MainNavigation.DiscoverRoute.Discover]
 * route.
 *
 * @property topBarVisible Whether the top bar is visible or not.
 * @property bottomNavBarVisible Whether the navbar is visible or not.
 * @property navController The [NavHostController] used to navigate to other routes.
 * @property onOpenRoutine The listener fired when the user clicks to open a routine.
 */
internal class DiscoverRouteContent(
    private val topBarVisible: MutableState<Boolean>,
    private val bottomNavBarVisible: MutableState<Boolean>,
    private val onStoreRoutinesListState: (RoutineFilter?) -> Unit,
    private val navController: NavHostController,
    private val onOpenRoutine: (OpenRoutineData) -> Unit,
    private val startRoute: String?,
) {

  /**
   * Like Home, this shares the top and bottom bar states, so behaviors from Discover toggle the
   * same bars.
   */
  @Composable
  operator fun invoke(
        scope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
  ) {
    // Storing the filter first lets the routines list restore it after navigation, and the launch
    // mode is encoded into the route. Home is reached through the same main-destination navigation
    // that the bottom bar uses.
    DiscoverScreen(
        onToggleNavBar = { behavior ->
          onNavBarBehavior(
              topBarVisible = topBarVisible,
              bottomNavBarVisible = bottomNavBarVisible,
              operation = behavior,
          )
        },
        onViewRoutinesClick = { filter, launchMode ->
          onStoreRoutinesListState(filter)
          onMainDestinationNavigation(
              navController = navController,
              route =
                  MainNavigation.RoutinesRoute.RoutinesList.withLaunchMode(launchMode = launchMode)
          )
        },
        onOpenRoutine = onOpenRoutine,
        onNavigateToHome = {
          onMainDestinationNavigation(
              navController = navController,
              route = MainNavigation.HomeRoute.Home.route
          )
        },
        startRoute = startRoute,
    )
  }
}

/**
 * Adds the Discover tab to the main graph; its content is a [DiscoverRouteContent].
 */
internal fun NavGraphBuilder.discoverRoute(
    topBarVisible: MutableState<Boolean>,
    bottomNavBarVisible: MutableState<Boolean>,
    onStoreRoutinesListState: (RoutineFilter?) -> Unit,
    navController: NavHostController,
    onOpenRoutine: (OpenRoutineData) -> Unit,
    startRoute: String?,
) = composable(
    route = MainNavigation.DiscoverRoute.Discover.route,
    arguments = MainNavigation.DiscoverRoute.Discover.arguments,
) {
  DiscoverRouteContent(topBarVisible, bottomNavBarVisible, onStoreRoutinesListState, navController, onOpenRoutine, startRoute)(this, it)
}
