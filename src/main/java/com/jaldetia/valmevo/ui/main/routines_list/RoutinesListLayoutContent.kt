/*
 * Lays out the routines screen as a padded column with a search bar on top, a 16 dp spacer, and
 * then either an empty-state view or the routine list. Query text goes to applyFilter, and filter
 * taps go to setFilterScreenLaunched and navigateToRoute. Item clicks are passed straight through
 * to RoutinesList.
 */
package com.jaldetia.valmevo.ui.main.routines_list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jaldetia.valmevo.data.model.Device
import com.jaldetia.valmevo.ui.main.routines_list.filter.model.RoutineFilter
import com.jaldetia.valmevo.ui.main.routines_list.model.RemoteOnlyRoutineItem

@Composable
internal fun RoutinesListLayoutContent(
    state: RoutinesListViewState,
    applyFilter: (String) -> Unit,
    setFilterScreenLaunched: () -> Unit,
    navigateToRoute: (String) -> Unit,
    filter: RoutineFilter?,
    onRemoteRoutineItemClick: (RemoteOnlyRoutineItem) -> Unit,
    navigateToDetails: (Int, Int, List<Device>) -> Unit,
) {
    Column(
        modifier = Modifier
            .padding(horizontal = 15.dp)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // Searching and filtering are switched off while in offline mode.
        SearchBar(
            enabled = !state.offlineMode,
            onQueryChange = applyFilter,
            onFilterClick = setFilterScreenLaunched,
            navigateToFilter = navigateToRoute,
            filter = filter,
        )

        Spacer(modifier = Modifier.height(16.dp))

        // The empty view appears only when the screen is online, not loading, and both the local
        // and the remote-only lists are empty. In offline mode, or while a load is pending, the
        // code always falls through to RoutinesList, so an ongoing load never shows the empty
        // state.
        if (
            !state.offlineMode &&
            state.routineItems.isEmpty() &&
            !state.isLoading &&
            state.remoteOnlyRoutineItems.isEmpty()
        ) {
            RoutinesListEmpty()
        } else {
            RoutinesList(
                state = state,
                onRemoteRoutineItemClick = onRemoteRoutineItemClick,
                navigateToDetails = navigateToDetails,
            )
        }
    }
}
