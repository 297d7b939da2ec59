/*
 * Wraps the routines list graph setup as a function object over NavGraphBuilder. It holds the
 * callbacks, launch mode, controller and context, and when invoked it forwards them together with
 * the builder to routinesListNavGraph.
 */
package com.jaldetia.valmevo.ui.main.routines_list

import android.content.Context
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController

class RoutinesListNavGraphLambda(
    val onBack: () -> Unit,
    val mode: LaunchMode,
    val controller: NavHostController,
    val onNavigateToRoute: (String) -> Unit,
    val onNavigateToDetails: (String) -> Unit,
    val context: Context,
    val onNavigateToLegacy: (String) -> Unit,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        routinesListNavGraph(
            onBack,
            mode,
            controller,
            onNavigateToRoute,
            onNavigateToDetails,
            context,
            onNavigateToLegacy,
            builder,
        )
    }
}
