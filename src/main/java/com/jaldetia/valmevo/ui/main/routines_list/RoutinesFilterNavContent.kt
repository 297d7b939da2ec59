/*
 * Builds the composable for the routine filter route, showing RoutinesFilterScreen with the filter
 * returned by onRestoreRoutinesListState, which may be null. When that screen finishes, it stores
 * the chosen filter, pops the back stack and shows the nav bars again.
 */
package com.jaldetia.valmevo.ui.main.routines_list

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.jaldetia.valmevo.ui.main.NavBarBehavior
import com.jaldetia.valmevo.ui.main.routines_list.filter.RoutinesFilterScreen
import com.jaldetia.valmevo.ui.main.routines_list.filter.model.RoutineFilter

class RoutinesFilterNavContent(
    private val onStoreRoutinesListState: (RoutineFilter) -> Unit,
    private val navControllerCompose: NavHostController,
    private val onToggleNavBar: (NavBarBehavior) -> Unit,
    private val onRestoreRoutinesListState: () -> RoutineFilter?,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // scope and backStackEntry are not used, and the chosen filter is stored before the route
        // is popped.
        RoutinesFilterScreen(onFinishCallback = {
            onStoreRoutinesListState(it)
            navControllerCompose.popBackStack()
            onToggleNavBar(NavBarBehavior.ShowNavBars())
        }, onRestoreRoutinesListState())
    }
}
