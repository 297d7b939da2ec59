/*
 * Renders the remote-only routine at a given index as a list item and binds its click callback to
 * that item.
 */
package com.jaldetia.valmevo.ui.main.routines_list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.jaldetia.valmevo.ui.main.routines_list.components.RemoteRoutinesListItem
import com.jaldetia.valmevo.ui.main.routines_list.model.RemoteOnlyRoutineItem

@Composable
internal fun RemoteRoutinesItemContent(
    state: RoutinesListViewState,
    onRemoteRoutineItemClick: (RemoteOnlyRoutineItem) -> Unit,
    index: Int,
) {
    // The index must lie within remoteOnlyRoutineItems, or the list lookup throws.
    val item = state.remoteOnlyRoutineItems[index]
    // Keyed on both the callback and the item, so the lambda is rebuilt when either changes and a
    // click never reports a stale item.
    val onClick = remember(onRemoteRoutineItemClick, item) {
        { onRemoteRoutineItemClick(item) }
    }
    RemoteRoutinesListItem(
        subtitle = item.subtitle,
        description = item.description,
        onClick = onClick,
    )
}
