package com.jaldetia.valmevo.ui.main.home

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import com.jaldetia.valmevo.ui.main.NavBarBehavior
import com.jaldetia.valmevo.ui.main.OpenRoutineData
import com.jaldetia.valmevo.ui.main.profile.ThirdPartyConnectableApp
import com.jaldetia.valmevo.ui.main.routines_list.LaunchMode
import com.jaldetia.valmevo.ui.main.routines_list.filter.model.RoutineFilter

/**
 * Holds every HomeScreen argument so the call can be replayed when only a Composer and an Int are
 * supplied.
 */
private class HomeScreenContentLambda(
    private val state: HomeViewState,
    private val isEnabled: Boolean,
    private val onRefresh: () -> Unit,
    private val onSelectDevice: (Int) -> Unit,
    private val onOpenDiscover: () -> Unit,
    private val onOpenRoutine: (OpenRoutineData) -> Unit,
    private val onNavigateToRoutines: (RoutineFilter, LaunchMode) -> Unit,
    private val onThirdPartyApp: (ThirdPartyConnectableApp) -> Unit,
    private val onToggleNavBar: (NavBarBehavior) -> Unit,
    private val onAddDevice: () -> Unit,
    private val onBack: () -> Unit,
    private val modifier: Modifier,
    private val bits: Int,
    private val bits1: Int,
    private val bits2: Int,
) : Function2<Composer?, Int, Unit> {
    /**
     * Forwards the fields in HomeScreen's parameter order. bits, bits1 and bits2 pass through
     * untouched, so any new HomeScreen parameter needs a field here too.
     */
    override fun invoke(p1: Composer?, p2: Int) {
        return HomeScreen(this.state, this.isEnabled, this.onRefresh, this.onSelectDevice, this.onOpenDiscover, this.onOpenRoutine, this.onNavigateToRoutines, this.onThirdPartyApp, this.onToggleNavBar, this.onAddDevice, this.onBack, this.modifier, this.bits, this.bits1, this.bits2, p1, p2)
    }
}
