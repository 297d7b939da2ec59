package com.jaldetia.valmevo.ui.routines.legacy_routines.routine_details_screen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.jaldetia.valmevo.ble.core.model.RoutineDetailsData
import com.jaldetia.valmevo.data.repo.Resource

/** Top bar content of the routine details layout; hands a remembered state provider to the app bar. */
internal class RoutineDetailsScreenTopBar internal constructor(
    val state: State<Resource<RoutineDetailsData>>,
    val toggleFavoriteRoutine: (Int) -> Unit,
    val onBackPressed: () -> Unit,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Skips only when the low two bits of changed equal 2 and the composer allows skipping.
        // Otherwise the body runs.
        if ((changed and 3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(1277138482, changed, -1, "com.jaldetia.valmevo.ui.routines.legacy_routines.routine_details_screen.RoutineDetailsScreenLayout.<anonymous>.<anonymous> (RoutineDetailsScreen.kt:179)")
            }
            composer.startReplaceGroup(298551574)
            // The provider lambda is recreated only when the state object itself changes.
            // Otherwise the remembered instance is reused, so the app bar gets the same provider
            // each time.
            val stateChanged = composer.changed(state)
            val currentState = state
            var stateProvider = composer.rememberedValue()
            // Composer.Empty means nothing is remembered yet in this group, as on the first
            // composition.
            if (stateChanged || stateProvider == Composer.Empty) {
                stateProvider = { readRoutineDetailsState(currentState) }
                composer.updateRememberedValue(stateProvider)
            }
            @Suppress("UNCHECKED_CAST")
            val provider = stateProvider as () -> Resource<RoutineDetailsData>
            // The group closes before the app bar is composed, so the app bar sits outside it.
            composer.endReplaceGroup()
            RoutineDetailsTopAppBar(provider, toggleFavoriteRoutine, onBackPressed, composer, 0, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
