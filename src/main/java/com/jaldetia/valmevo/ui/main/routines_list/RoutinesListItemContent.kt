package com.jaldetia.valmevo.ui.main.routines_list

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.data.model.Device
import com.jaldetia.valmevo.ui.main.routines_list.components.RoutinesListItem

private class RoutinesListItemContent(
    val state: RoutinesListViewState,
    val context: Context,
    val navigateToDetails: (Int, Int?, List<Device>) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
    ) {
        // The index must fall within routineItems, or this lookup throws.
        val item = state.routineItems[index]
        RoutinesListItem(
            item.src,
            item.title,
            String.format(
                context.getString(R.string.Routines__routine_mins),
                item.minutes
            ),
            context.getString(R.string.Routines__start),
            remember(navigateToDetails, item) {
                { navigateToDetails(item.id, item.deviceGroupId, item.devices) }
            }
        )
    }
}
