/*
 * Renders the routine at a given index as a list item showing its image, its title, its minutes
 * placed into a localized template and a start label, with clicks wired to the details navigation.
 */
package com.jaldetia.valmevo.ui.main.routines_list

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.data.model.Device
import com.jaldetia.valmevo.ui.main.routines_list.components.RoutinesListItem

@Composable
internal fun RoutinesListItemContent(
    state: RoutinesListViewState,
    context: Context,
    navigateToDetails: (Int, Int, List<Device>) -> Unit,
    index: Int,
) {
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
