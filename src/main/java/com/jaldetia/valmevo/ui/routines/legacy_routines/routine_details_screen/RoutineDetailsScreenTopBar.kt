package com.jaldetia.valmevo.ui.routines.legacy_routines.routine_details_screen

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.jaldetia.valmevo.ble.core.model.RoutineDetailsData
import com.jaldetia.valmevo.data.repo.Resource

/** Top bar content of the routine details layout; hands a remembered state provider to the app bar. */
internal class RoutineDetailsScreenTopBar internal constructor(
    val state: State<Resource<RoutineDetailsData>>,
    val toggleFavoriteRoutine: (Int) -> Unit,
    val onBackPressed: () -> Unit,
) {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        // The provider lambda is recreated only when the state object itself changes. Otherwise
        // the remembered instance is reused, so the app bar gets the same provider each time.
        val provider = remember(state) { { state.value } }
        RoutineDetailsTopAppBar(provider, toggleFavoriteRoutine, onBackPressed)
    }
}
