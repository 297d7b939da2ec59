/*
 * Wraps the home navigation graph setup as a Function1 on NavGraphBuilder. It stores the view
 * model, callbacks and controller, and on invoke passes them all to addHomeNavGraph on the builder
 * it receives.
 */
package com.jaldetia.valmevo.ui.main.home

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController

import com.jaldetia.valmevo.ui.main.NavBarBehavior
import com.jaldetia.valmevo.ui.main.OpenRoutineData
import com.jaldetia.valmevo.ui.main.routines_list.LaunchMode
import com.jaldetia.valmevo.ui.main.routines_list.filter.model.RoutineFilter

private class HomeScreenNavGraphLambda(
    private val model: HomeViewModel,
    private val onNavigateToRoutines: (RoutineFilter, LaunchMode) -> Unit,
    private val onToggleNavBar: (NavBarBehavior) -> Unit,
    private val navController: NavHostController,
    private val onOpenRoutine: (OpenRoutineData) -> Unit,
    private val onNavigateToDiscover: () -> Unit,
) : Function1<NavGraphBuilder, Unit> {
    /**
     * Returns whatever addHomeNavGraph returns for the supplied builder.
     */
    override fun invoke(p1: NavGraphBuilder) {
        return p1.addHomeNavGraph(this.model, this.onNavigateToRoutines, this.onToggleNavBar, this.navController, this.onOpenRoutine, this.onNavigateToDiscover)
    }
}
