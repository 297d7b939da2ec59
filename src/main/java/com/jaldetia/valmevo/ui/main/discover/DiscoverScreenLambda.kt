/*
 * Holds the arguments of one DiscoverScreen call. When invoked with a Composer and a changed-flags
 * int, it replays them through restartDiscoverScreen. The fields are read only inside invoke.
 */
package com.jaldetia.valmevo.ui.main.discover

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.jaldetia.valmevo.ui.main.NavBarBehavior
import com.jaldetia.valmevo.ui.main.home.model.FeatureItem
import com.jaldetia.valmevo.ui.main.routines_list.LaunchMode
import com.jaldetia.valmevo.ui.main.routines_list.filter.model.RoutineFilter

// Recomposition callback for DiscoverScreen with its captured arguments.
class DiscoverScreenLambda(
    val state: DiscoverViewState,
    val flag: Boolean,
    val onEducationClick: () -> Unit,
    val onHomeClick: () -> Unit,
    val onFeatureVideoClick: (Int) -> Unit,
    val onViewRoutinesClick: (RoutineFilter, LaunchMode) -> Unit,
    val onFeatureItemClick: (FeatureItem) -> Unit,
    val onNavigateToHome: () -> Unit,
    val onWebViewClick: (String) -> Unit,
    val onToggleNavBar: (NavBarBehavior) -> Unit,
    val modifier: Modifier,
    val valueTracked: Int,
    val changedTracked: Int,
    val valueTracked2: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Passes all fourteen captured values in declaration order, followed by the composer and the
     * changed value received here. The arguments are positional, so reordering fields or
     * parameters changes which value goes to which parameter.
     */
    override fun invoke(composer: Composer, changed: Int) {
        restartDiscoverScreen(
            this.state,
            this.flag,
            this.onEducationClick,
            this.onHomeClick,
            this.onFeatureVideoClick,
            this.onViewRoutinesClick,
            this.onFeatureItemClick,
            this.onNavigateToHome,
            this.onWebViewClick,
            this.onToggleNavBar,
            this.modifier,
            this.valueTracked,
            this.changedTracked,
            this.valueTracked2,
            composer,
            changed
        )
    }
}
