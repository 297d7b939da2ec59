package com.jaldetia.valmevo.ui.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import com.jaldetia.valmevo.ui.main.routines_list.RoutinesListScreen
import com.jaldetia.valmevo.ui.main.routines_list.filter.model.RoutineFilter

/**
 * A function composable that defines the content of the [MainNavigation.RoutinesRoute.RoutinesList]
 * route.
 *
 * @property topBarVisible Whether the top bar is visible or not.
 * @property bottomNavBarVisible Whether the navbar is visible or not.
 */
internal class RoutinesListRouteContent(
    private val onOpenRoutine: (OpenRoutineData) -> Unit,
    private val topBarVisible: MutableState<Boolean>,
    private val bottomNavBarVisible: MutableState<Boolean>,
    private val onRestoreRoutinesListState: () -> RoutineFilter?,
    private val onStoreRoutinesListState: (RoutineFilter?) -> Unit,
) {

  /**
   * The restore callback may return null and the store callback accepts null, so the screen has to
   * cope with having no filter.
   */
  @Composable
  operator fun invoke(
      scope: AnimatedContentScope,
      navBackStackEntry: NavBackStackEntry
  ) {
    // The launch mode requested for this entry of the routines list.
    val launchMode = MainNavigation.RoutinesRoute.RoutinesList.getLaunchMode(navBackStackEntry)

    // The launch mode is read from this back stack entry, where withLaunchMode packed it into the
    // route, so each entry of the list keeps its own mode.
    RoutinesListScreen(
        launchMode = launchMode,
        onOpenRoutine = onOpenRoutine,
        onToggleNavBar = { behavior ->
          onNavBarBehavior(
              topBarVisible = topBarVisible,
              bottomNavBarVisible = bottomNavBarVisible,
              operation = behavior,
          )
        },
        onRestoreRoutinesListState = onRestoreRoutinesListState,
        onStoreRoutinesListState = onStoreRoutinesListState,
    )
  }
}

/**
 * Adds the Routines tab to the main graph; its content is a [RoutinesListRouteContent]. The
 * pattern carries the launchMode query argument, so the route built by
 * [MainNavigation.RoutinesRoute.RoutinesList.withLaunchMode] is read back by getLaunchMode.
 */
internal fun NavGraphBuilder.routinesRoute(
    onOpenRoutine: (OpenRoutineData) -> Unit,
    topBarVisible: MutableState<Boolean>,
    bottomNavBarVisible: MutableState<Boolean>,
    onRestoreRoutinesListState: () -> RoutineFilter?,
    onStoreRoutinesListState: (RoutineFilter?) -> Unit,
) = composable(
    route = "${MainNavigation.RoutinesRoute.RoutinesList.route}?launchMode={launchMode}",
    arguments = MainNavigation.RoutinesRoute.RoutinesList.arguments,
) {
  RoutinesListRouteContent(
      onOpenRoutine, topBarVisible, bottomNavBarVisible, onRestoreRoutinesListState, onStoreRoutinesListState
  )(this, it)
}
