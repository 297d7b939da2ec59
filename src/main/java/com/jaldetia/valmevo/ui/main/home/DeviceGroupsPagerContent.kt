/*
 * Adapts home view state and two click callbacks into a composable lambda object that renders the
 * user's device groups as a pager.
 */
package com.jaldetia.valmevo.ui.main.home

import androidx.compose.runtime.Composable
import com.jaldetia.valmevo.ui.main.home.components.ValmevoDeviceGroupsPager
import com.jaldetia.valmevo.ui.main.home.model.MyDeviceGroupItem

private class DeviceGroupsPagerContent(
    private val state: HomeViewState,
    private val onDeviceGroupStartClick: (MyDeviceGroupItem) -> Unit,
    private val onAddDeviceClick: () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Named arguments bind each callback to the right pager parameter even though the names on
        // the two sides differ.
        ValmevoDeviceGroupsPager(
            items = state.myDeviceGroups,
            onStartClicked = onDeviceGroupStartClick,
            onAddDeviceGroupClick = onAddDeviceClick
        )
    }
}
